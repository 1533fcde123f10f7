/*
 * A named playlist url nested in UserLogin.playlists; decoding requires name and url.
 */
package com.m3u.data.repository.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserPlaylist(
    val id: Int? = null,
    val name: String,
    val url: String,
) : Parcelable
