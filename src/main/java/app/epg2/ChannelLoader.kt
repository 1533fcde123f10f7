/*
 * Merges the channel entries of several playlists and runs one batch EPG refresh over them,
 * collecting its output against the caller's producer scope.
 */
package app.epg2

import app.chat.TransformingCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class ChannelLoader(
    private val urls: Array<String>,
    private val store: EpgRepository,
    private val forceRefresh: Boolean,
) {
    suspend fun load(scope: ProducerScope<Any?>) {
        val channels = buildList {
            // A playlist that is not found adds nothing, and distinct removes entries that several
            // playlists share.
            for (url in urls) addAll(store.playlistDao.getPlaylist(url)?.channels.orEmpty())
        }.distinct()
        EpgBatchRefresher(channels, store, forceRefresh).flow()
            .collect(TransformingCollector(store, scope, Ref.IntRef(), 8))
    }
}
