/*
 * Chat message record that kotlinx.serialization can encode and decode and Android can pass in a
 * Parcel, holding sender and receiver ids, text or file content, quoted-reply fields and delivery
 * and read times kept as strings.
 */
package com.m3u.data.repository.playlist

import android.os.Parcelable
import androidx.compose.runtime.Immutable as ModelMarker
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that lacks a field still succeeds, and a message
 * with no type given is treated as "text".
 */
@Serializable
@ModelMarker
@Parcelize
data class VIPChatMessage(
    val id: Int? = null,
    val sender_id: Int = 0,
    val receiver_id: Int = 0,
    val message: String = "",
    val created_at: String? = null,
    val file_path: String? = null,
    val type: String = "text",
    val reply_to_id: Int? = null,
    val delivered_at: String? = null,
    val read_at: String? = null,
    val reply_message: String? = null,
    val reply_file_path: String? = null,
    val reply_type: String? = null,
    val file_url: String? = null,
    val reply_file_url: String? = null,
) : Parcelable
