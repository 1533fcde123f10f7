package com.m3u.data.repository.playlist

import com.m3u.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow

/** How far an import has come: channels stored so far and the categories seen. */
data class PlaylistProgress(
    val totalCount: Int = 0,
    val categoryGroups: List<String> = emptyList()
)

interface PlaylistRepository {
    fun observeAll(): Flow<List<Playlist>>

    /** The playlist's categories, without its hidden ones; title filters them when not blank. */
    suspend fun getCategoriesByPlaylistUrlIgnoreHidden(playlistUrl: String, title: String): List<String>

    /** Downloads and stores an M3U playlist; throws when it can't be read. */
    suspend fun m3uOrThrow(
        title: String,
        url: String,
        callback: (PlaylistProgress) -> Unit = {}
    )
}
