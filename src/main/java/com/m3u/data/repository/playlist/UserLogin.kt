/*
 * Bundles login credentials with token, device id, admin and vip flags, and playlists in one
 * serializable, parcelable value.
 */
package com.m3u.data.repository.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * email and password have no defaults, so decoding requires both keys.
 */
@Serializable
@Parcelize
data class UserLogin(
  val id: Int? = null,
  val email: String,
  val password: String,
  val authToken: String? = null,
  val deviceId: String? = null,
  val isAdmin: Boolean = false,
  val vip: Boolean = false,
  val message: String? = null,
  val playlists: List<UserPlaylist> = emptyList()
) : Parcelable
