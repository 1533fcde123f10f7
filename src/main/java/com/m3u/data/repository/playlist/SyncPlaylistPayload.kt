/*
 * Pairs a playlist id with the entries to sync, as one serializable payload.
 */
package com.m3u.data.repository.playlist

import kotlinx.serialization.Serializable

@Serializable
data class SyncPlaylistPayload(val playlistId: Int, val items: List<SyncItem>)
