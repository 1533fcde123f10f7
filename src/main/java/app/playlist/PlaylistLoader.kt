/*
 * Loads an Xtream account into a playlist repository. It fetches server metadata once, makes sure
 * a selector exists for each content type, then streams every item through a filter into batched
 * saves. Each selector URL comes from the request with its type swapped, so later runs find the
 * same stored selectors.
 */
package app.playlist

import app.AppContainer
import app.batch.BatchProcessor
import app.playlist.model.ChannelSelector
import app.playlist.model.SelectorKind
import app.playlist.repository.PlaylistSourceKind
import app.xtream.XtreamRequest
import app.xtream.XtreamUrls
import app.xtream.loadAllStreams
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

internal class PlaylistLoader(
    private val source: PlaylistSourceKind?,
    private val container: AppContainer,
    private val url: String,
    private val username: String,
    private val password: String,
    private val type: String?,
    private val onProgress: (Int) -> Unit,
    private val label: String,
) {
    suspend fun load() {
        val request = XtreamRequest(url, username, password, type)
        // A null source falls back to the container's default kind; only the alternate kind
        // switches both the repository and, further down, the batch size.
        val kind = source ?: container.defaultKind
        val repository =
            if (kind == container.alternateKind) container.alternatePlaylistRepository else container.playlistRepository
        val api = container.xtreamApi
        // This single call supplies the category lists for all three content types, plus the keys,
        // extension and page size used below.
        val live = api.loadLiveStreams(request)
        val liveCategories = live.liveCategories
        val vodCategories = live.vodCategories
        val seriesCategories = live.seriesCategories
        // Prefer the ts container when the server offers it
        val filesKey = if (live.keys.contains("ts")) "ts" else live.keys.firstOrNull() ?: "ts"
        // The stored selector for this URL is reused, renamed to the label, only when it has
        // Xtream kind; a missing or non-Xtream entry gives way to a fresh Xtream selector with the
        // same URL.
        val liveSelector =
            repository.getPlaylist(
                XtreamUrls.build(request.withType("live"), live.extension, live.pageSize),
            )?.takeIf { it.kind == SelectorKind.Xtream }?.copy(name = label) ?: ChannelSelector(
                name = label,
                url =
                    XtreamUrls.build(
                        request.withType("live"),
                        live.extension,
                        live.pageSize,
                    ),
                kind = SelectorKind.Xtream,
            )
        val vodSelector =
            repository.getPlaylist(
                XtreamUrls.build(
                    request.withType("vod"),
                    live.extension,
                    live.pageSize,
                ),
            )?.takeIf { it.kind == SelectorKind.Xtream }?.copy(name = label) ?: ChannelSelector(
                name = label,
                url =
                    XtreamUrls.build(
                        request.withType("vod"),
                        live.extension,
                        live.pageSize,
                    ),
                kind = SelectorKind.Xtream,
            )
        val seriesSelector =
            repository.getPlaylist(
                XtreamUrls.build(
                    request.withType("series"),
                    live.extension,
                    live.pageSize,
                ),
            )?.takeIf { it.kind == SelectorKind.Xtream }?.copy(name = label) ?: ChannelSelector(
                name = label,
                url =
                    XtreamUrls.build(
                        request.withType("series"),
                        live.extension,
                        live.pageSize,
                    ),
                kind = SelectorKind.Xtream,
            )
        // All three selectors are built whatever the type, since the filtered flow takes each one,
        // but only matching ones are stored; a null type stores all three.
        if (type == null || type == "live") repository.savePlaylist(liveSelector)
        if (type == null || type == "vod") repository.savePlaylist(vodSelector)
        if (type == null || type == "series") repository.savePlaylist(seriesSelector)

        var count = 0
        onProgress(count)
        // The alternate repository is written in batches of 2500 items, any other in batches of
        // 500.
        val batchSize = if (kind == container.alternateKind) 2500 else 500
        val saver =
            ItemBatchSaver(
                counter = Ref.IntRef().also { it.element = count },
                onProgress = onProgress,
                kind = kind,
            )
        val batcher = BatchProcessor(batchSize = batchSize, saver = saver)

        // This local shadows the constructor's source property, so from here on source means the
        // filtered item flow.
        val source =
            FilteredFlow(
                source = loadAllStreams(request, api),
                basicUrl = url,
                username = username,
                password = password,
                liveCategory = liveSelector,
                liveCategories = liveCategories,
                containerExtension = filesKey,
                vodCategory = vodSelector,
                vodCategories = vodCategories,
                seriesCategory = seriesSelector,
                seriesCategories = seriesCategories,
            )
        // Items are pushed to the batcher as they arrive; onCompletion also runs on failure or
        // cancellation, so the last partial batch is flushed, and collect drives the pipeline.
        source
            .onEach(batcher::push)
            .onCompletion { batcher.flush() }
            .collect()
    }
}
