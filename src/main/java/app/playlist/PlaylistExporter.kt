package app.playlist

import android.net.Uri
import app.playlist.PlaylistSyncRepository
import kotlinx.serialization.json.Json

internal suspend fun exportPlaylist(repo: PlaylistSyncRepository, fileUri: Uri) {

    // TECHNICAL: Exports all local selectors and channel rows as one JSON object per line into a user-selected file.
    val json = Json { ignoreUnknownKeys = true }
    val dao = repo.playlistDao

    // TECHNICAL: Every selector is loaded together with its local channel rows.
    val playlistData = dao.getAllPlaylistsWithChannels()

    // With no output stream, nothing is written.
    repo.context
        .contentResolver
        .openOutputStream(fileUri)
        ?.use { outputStream ->
            val stream = outputStream.bufferedWriter(Charsets.UTF_8)
            // Write playlist selectors and channels as inlined JSON lines
            playlistData.forEach { playlistWithChannels ->
                val playlist = playlistWithChannels.playlist
                // Skip playlists that were imported or that point to file:// or content:// URIs
                if (!(playlist.e == EntryKind.PLAYLIST && (playlist.b == "imported" || playlist.b.startsWithAny("file://", "content://")))) {
                    // The P, and S, prefixes are the ones importPlaylist reads back.
                    stream.append("P," + json.encodeToString(ChannelSelector.serializer(), playlist).trim())
                    stream.append('\n')
                    playlistWithChannels.channels.forEach { channel ->
                        stream.append("S," + json.encodeToString(ChannelEntity.serializer(), channel).trim())
                        stream.append('\n')
                    }
                }
            }
            // The writer is not closed, so this flush is what moves buffered text into the stream
            // before use closes it.
            stream.flush()
        }
}
