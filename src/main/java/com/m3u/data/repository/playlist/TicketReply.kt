/*
 * Models one ticket reply, decodable via kotlinx.serialization and passable between Android
 * components as a Parcelable.
 */
package com.m3u.data.repository.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * All properties have defaults, so a payload missing any key still decodes, and type falls back to
 * "text".
 */
@Serializable
@Parcelize
data class TicketReply(
    val id: Int? = null,
    val ticket_id: Int = 0,
    val sender_id: Int = 0,
    val sender_name: String = "",
    val message: String = "",
    val is_admin: Boolean = false,
    val created_at: String? = null,
    val file_path: String? = null,
    val type: String = "text",
) : Parcelable
