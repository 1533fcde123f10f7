/*
 * Converts one batch of parsed items to ChannelEntity rows, stores them in a single insertChannels
 * call, then adds the batch size to the shared counter and reports the running total. Because the
 * counter is a Ref.IntRef, the total carries over across calls that share it. The callback runs
 * only after the insert returns.
 */
package app.playlist

import android.net.Uri
import app.playlist.repository.PlaylistRepository
import kotlin.jvm.internal.Ref

class SavePlaylistItemsLambda(
    private val repository: PlaylistRepository,
    private val counter: Ref.IntRef,
    private val callback: (Int) -> Unit,
    private val playlistUrl: String,
) : suspend (List<M3uItem>) -> Unit {
    override suspend fun invoke(items: List<M3uItem>) {
        repository.insertChannels(
            *items.map { item ->
                // "file:///" entries are resolved against the playlist's own path
                val url = if (item.url.startsWith(prefix = "file:///", ignoreCase = false)) {
                    Uri.parse(playlistUrl).buildUpon()
                        .path(
                            Uri.parse(playlistUrl)
                                .pathSegments
                                .toMutableList()
                                .plus(item.url.drop(n = 8))
                                .joinToString(separator = "/")
                        )
                        .build()
                        .toString()
                } else {
                    item.url
                }
                // An empty title falls back to the item's name.
                ChannelEntity(
                    url,
                    item.duration,
                    item.group,
                    item.cover,
                    playlistUrl,
                    item.radio,
                    item.favourite,
                    item.title.ifEmpty { item.name },
                )
            }.toTypedArray(),
        )
        counter.element += items.size
        callback(counter.element)
    }
}
