/*
 * Holds one support ticket and its replies as a single value that can be serialized to text and
 * passed between Android components.
 */
package com.m3u.data.repository.playlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when fields are absent from the input.
 */
@Parcelize
@Serializable
data class SupportTicket(
    val id: Int? = null,
    val user_id: Int = 0,

    val user_email: String = "",

    val subject: String = "",
    val description: String = "",
    val status: String = "open",
    val priority: String = "normal",
    val created_at: String? = null,
    val updated_at: String? = null,
    val replies: List<TicketReply> = emptyList()
) : Parcelable
