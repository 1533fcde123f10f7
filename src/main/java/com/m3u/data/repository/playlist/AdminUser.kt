/*
 * Holds one user record, with its devices and playlists, as an immutable value that can be
 * serialized with kotlinx.serialization and passed through Android Parcels.
 */
package com.m3u.data.repository.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so deserializing input that lacks a key fills it in. For example,
 * a missing max_connections becomes 1. The snake_case property names serialize under those exact
 * keys.
 */
@Serializable
@Parcelize
data class AdminUser(
    val id: Int? = null,
    val email: String = "",
    val password: String = "", 
    val authToken: String? = null,
    val device_id: String? = null,
    val profile_photo: String? = null,
    val session_revoked: Boolean? = null,
    val max_connections: Int = 1,
    val login_count: Int = 0,
    val status: String = "active",
    val isAdmin: Boolean = false,
    val vip: Boolean = false,
    val message: String? = null,
    val reply: String? = null,
    val active_devices: List<AdminDevice> = emptyList(),
    val playlists: List<UserPlaylist> = emptyList(),
    val expiry_date: String? = null,
    val license_type: String = "monthly",
    val is_online: Boolean = false,
    val last_seen: String? = null
) : Parcelable
