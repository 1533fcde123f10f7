package app.playlist

import android.net.Uri
import app.playlist.PlaylistSyncRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun importPlaylist(repo: PlaylistSyncRepository, fileUri: Uri) {

    // TECHNICAL: Imports playlist and channel records, one JSON object per line, from a user-picked file into the local database.
    val json = ContentTypes.jsonFormat
    val mutex = Mutex()
    // If the resolver returns no stream, the import does nothing and reports no error.
    repo.context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
        val channelBuffer = mutableListOf<ChannelEntity>()
        inputStream.bufferedReader().useLines { lines ->
            for (line in lines) {
                if (line.isBlank()) continue
                val trimmed = line.trim()
                // TECHNICAL: "P," lines carry a playlist, "S," lines carry a channel.
                val playlistPayload = if (trimmed.startsWith("P,")) trimmed.substring(2) else null
                // Prefixes are matched case-sensitively after trimming, and lines with any other
                // prefix are skipped.
                val channelPayload = if (trimmed.startsWith("S,")) trimmed.substring(2) else null

                if (playlistPayload != null) {
                    // A decode failure throws and stops the import; playlists saved so far stay,
                    // and buffered channels are not inserted.
                    val playlist = json.decodeFromString(ChannelSelector.serializer(), playlistPayload)
                    repo.playlistDao.savePlaylist(playlist)
                } else if (channelPayload != null) {
                    val channel = json.decodeFromString(ChannelEntity.serializer(), channelPayload)
                    // TECHNICAL: Decoded channels are buffered before they are inserted into the local database.
                    channelBuffer.add(channel)
                }

                // Insert buffered channels in batches of 600 while holding the lock.
                if (channelBuffer.size >= 600) {
                    mutex.withLock {
                        if (channelBuffer.size >= 600) {
                            repo.channelDao.insertChannels(*channelBuffer.toTypedArray())
                            channelBuffer.clear()
                        }
                    }
                }
            }
        }
        // Inserts the remaining fewer than 600 channels; the array may be empty.
        mutex.withLock {
            repo.channelDao.insertChannels(*channelBuffer.toTypedArray())
        }
    }
}
