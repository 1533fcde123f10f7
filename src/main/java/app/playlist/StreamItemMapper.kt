/*
 * Adapts an Xtream item flow into a channel entity flow by mapping each item as it is emitted and
 * passing it to the downstream collector. Live, movie and series items each get an id built from
 * the base URL, credentials and item id, a title from the matching category name, and the URL of
 * their content type's selector. No state is kept between emits.
 */
package app.playlist

import app.playlist.model.ChannelEntity
import app.playlist.model.ChannelSelector
import app.xtream.Category
import app.xtream.ChannelItem
import app.xtream.LiveItem
import app.xtream.SeriesItem
import app.xtream.XtreamItem
import kotlinx.coroutines.flow.FlowCollector

internal class StreamItemMapper(
    private val downstream: FlowCollector<ChannelEntity>,
    private val basicUrl: String,
    private val username: String,
    private val password: String,
    private val liveCategory: ChannelSelector,
    private val liveCategories: List<Category>,
    private val containerExtension: String,
    private val vodCategory: ChannelSelector,
    private val vodCategories: List<Category>,
    private val seriesCategory: ChannelSelector,
    private val seriesCategories: List<Category>,
) : FlowCollector<XtreamItem> {
    override suspend fun emit(value: XtreamItem) {
        // The when covers the three item types; a category id with no match gives an empty title
        // rather than null.
        val mapped =
            when (value) {
                is LiveItem ->
                    ChannelEntity(
                        id = "$basicUrl/live/$username/$password/${value.streamId}.$containerExtension",
                        title = liveCategories.find { it.id == value.categoryId }?.name.orEmpty(),
                        image = value.logo ?: "",
                        group = value.tvgId,
                        url = liveCategory.url,
                        chno = value.epg,
                    )

                is ChannelItem ->
                    ChannelEntity(
                        id =
                            run {
                                // Fall back to mp4 when the item has no usable container extension
                                val extension = value.extension?.trim()?.lowercase()?.takeIf { it.isNotEmpty() } ?: "mp4"
                                "$basicUrl/movie/$username/$password/${value.streamId}".let {
                                    // The extension is appended only when the path does not
                                    // already end with it: stream id 7 with extension " MKV "
                                    // gives B/movie/u/p/7.mkv, while a blank or null extension
                                    // gives 7.mp4.
                                    if (it.endsWith(".$extension")) it else "$it.$extension"
                                }
                            },
                        title = vodCategories.find { it.id == value.categoryId }?.name.orEmpty(),
                        image = value.cover ?: "",
                        group = value.group,
                        url = vodCategory.url,
                        chno = value.streamId?.toString(),
                    )

                is SeriesItem ->
                    ChannelEntity(
                        id = "$basicUrl/series/$username/$password/${value.seriesId}",
                        title = seriesCategories.find { it.id == value.categoryId }?.name.orEmpty(),
                        image = value.plot ?: "",
                        group = value.icon,
                        url = seriesCategory.url,
                        chno = value.seriesId?.toString(),
                    )
            }
        // Each incoming item produces one emitted entity, in the same order.
        downstream.emit(mapped)
    }
}
