package com.m3u.data.repository.playlist

import android.net.Uri
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.parser.xtream.XtreamSeriesInfo
import com.m3u.data.parser.xtream.XtreamVodInfo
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

    /** Stores an Xtream account's live streams, VOD and series (only [type]'s if set) as one playlist; throws when the server refuses. */
    suspend fun xtreamOrThrow(
        title: String,
        basicUrl: String,
        username: String,
        password: String,
        type: String? = null,
        callback: (PlaylistProgress) -> Unit = {}
    )

    /** Reads the playlist from its source again; channels still there keep their id and marks. */
    suspend fun refresh(url: String)

    /** Removes the playlist with its channels. */
    suspend fun delete(url: String)

    /** Stores the playlist's own fields (title, user agent, EPG sources...) as given. */
    suspend fun update(playlist: Playlist)

    /** Writes every playlist with its channels to [uri], a `P,<json>` line each followed by its channels' `S,<json>` lines. */
    suspend fun backupOrThrow(uri: Uri)

    /** Reads a [backupOrThrow] file back into the database. */
    suspend fun restoreOrThrow(uri: Uri)

    /** An Xtream series' seasons and episodes, for a series channel. */
    suspend fun getSeriesInfoOrThrow(channel: Channel): XtreamSeriesInfo

    /** An Xtream movie's details, for a movie channel. */
    suspend fun getVodInfoOrThrow(channel: Channel): XtreamVodInfo
}
