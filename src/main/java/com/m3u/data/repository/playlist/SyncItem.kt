/*
 * Describes one playlist entry to sync; the five string fields have no defaults, so decoding
 * requires each of them.
 */
package com.m3u.data.repository.playlist

import kotlinx.serialization.Serializable

@Serializable
data class SyncItem(
    val name: String,
    val url: String,
    val group: String,
    val logo: String,
    val type: String
)
