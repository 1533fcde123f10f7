/*
 * Builds a playlist from the siblings of a media entry and hands it to the player. It loads the
 * parent's children and keeps those of the same media type. It stops unless every one has a
 * streaming URI. Otherwise it converts them to MediaItems, trims them to a 200-item window and
 * launches RestorePlayerStateCoroutine in the recorder's scope.
 */
package app.media.playback

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.media.library.MediaEntry
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun LoadMediaItemsCoroutine(recorder: SessionRevokeTask, entry: MediaEntry, sessionId: String, item: MediaItem) {
    // A failed load yields an empty list, which passes the all-remote check but is stopped by the
    // size check below.
    val entries = runCatching { recorder.mediaLibrary.getChildren(entry.parentId).first() }
        .getOrDefault(emptyList())
        .asSequence()
        .filter { it.mediaType == entry.mediaType }
        .toList()
    // Only streamed entries are queued as a playlist.
    val allRemote = entries.all { candidate ->
        val uri = candidate.uri.lowercase(Locale.ROOT)
        uri.startsWith("http://") || uri.startsWith("https://") ||
            uri.startsWith("rtmp://") || uri.startsWith("rtsp://")
    }
    if (!allRemote) {
        return
    }
    val mediaItems = entries.map { candidate ->
        val metadata = MediaMetadata.Builder()
            .setTitle(candidate.title)
            .setArtist(candidate.artist)
            .setAlbumTitle(sessionId)
            .setArtworkUri(candidate.thumbnailUrl?.let { Uri.parse(it) })
            .build()
        MediaItem.Builder()
            .setMediaId(candidate.id.toString())
            .setUri(candidate.uri)
            .setMediaMetadata(metadata)
            .build()
    }
    var list: List<MediaItem> = mediaItems
    // Keep at most 200 items around the current one.
    if (mediaItems.size > 200) {
        // With 500 items and the current one at 450, start is 350 and the end is capped at 500,
        // giving 150 items; with the current one at 30, start is 0 and the window is items 0 to
        // 199.
        val currentIndex = mediaItems.indexOfFirst { it.mediaId == entry.id.toString() }.takeIf { it >= 0 } ?: 0
        val start = (currentIndex - 100).coerceAtLeast(0)
        list = mediaItems.subList(start, (start + 200).coerceAtMost(mediaItems.size))
    }
    // Fewer than two items leaves nothing to queue, so the player keeps its single item.
    if (list.size < 2) {
        return
    }
    // The index is recomputed because subList shifts positions; it falls back to 0 if the entry is
    // not found.
    val startIndex = list.indexOfFirst { it.mediaId == entry.id.toString() }.takeIf { it >= 0 } ?: 0
    recorder.scope.launch { RestorePlayerStateCoroutine(recorder, item, list, startIndex) }
}
