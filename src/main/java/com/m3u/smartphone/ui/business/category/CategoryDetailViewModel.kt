/*
 * Loads one playlist category's channels into a state flow and collapses series episodes to one
 * entry per series. It then fetches metadata for the VOD and series entries in the background and
 * merges each batch into a map keyed by Int. loadCategory publishes the deduplicated list before
 * it starts the metadata fetch, so the list can show before any metadata arrives.
 */
package com.m3u.smartphone.ui.business.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.hasValidSeriesId
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CategoryDetailViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val tmdbRepository: TmdbRepository
) : ViewModel() {

    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels

    private val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata

    fun loadCategory(playlistUrl: String, categoryName: String) {
        viewModelScope.launch {
            val list = channelRepository.getChannelsByCategory(playlistUrl, categoryName, Int.MAX_VALUE)
            
            // The name matches case-insensitively on "Son Yayınlanan", or on "Latest" and
            // "Episode" together; e.g. "Latest Episodes" matches, "Latest Movies" does not.
            val isLatestEpisodesCategory = categoryName.contains("Son Yayınlanan", ignoreCase = true) ||
                    (categoryName.contains("Latest", ignoreCase = true) && categoryName.contains("Episode", ignoreCase = true))
            
            val deduplicatedList = deduplicateSeries(list, isLatestEpisodesCategory)
            _channels.value = deduplicatedList

            // Only VOD or series entries get metadata, and if none remain no fetch coroutine is
            // launched.
            val contentToFetch = deduplicatedList.filter { it.isVod || it.isSeries }
            if (contentToFetch.isNotEmpty()) {
                fetchMetadataForChannels(contentToFetch)
            }
        }
    }

    /**
     * Each emitted map is added onto the current one, so a repeated key takes the newer value;
     * nothing shown here ever clears the map between loads.
     */
    private fun fetchMetadataForChannels(channels: List<Channel>) {
        viewModelScope.launch {
            tmdbRepository.getMetadataBatch(channels, 2).collect { newMap ->
                _channelMetadata.value = _channelMetadata.value + newMap
            }
        }
    }


    // Collapses series episodes into one entry per series; non-series channels are appended unchanged.
    private fun deduplicateSeries(
        channels: List<Channel>,
        isLatestEpisodesCategory: Boolean = false
    ): List<Channel> {
        // Series membership here comes from a case-insensitive "/series/" in the URL, not from
        // isSeries.
        val seriesChannels = channels.filter { it.url.contains("/series/", ignoreCase = true) }
        val nonSeriesChannels = channels.filter { !it.url.contains("/series/", ignoreCase = true) }

        // With no series channels, the input comes back in its original order.
        if (seriesChannels.isEmpty()) return nonSeriesChannels
        
        if (isLatestEpisodesCategory) {
            val deduplicatedSeries = deduplicateToLatestEpisode(seriesChannels)
            return deduplicatedSeries + nonSeriesChannels
        }
        // The !! on relationId throws if a channel that passes hasValidSeriesId has a null
        // relationId.
        val (xtreamSeries, m3uSeries) = seriesChannels.partition { it.hasValidSeriesId() }
        val deduplicatedXtream = xtreamSeries
            .groupBy { it.relationId!! }
            .mapValues { (_, eps) ->
                val first = eps.first()
                // The first episode in list order stands for the series, e.g. "Show S01E02" is
                // retitled "Show".
                first.copy(title = first.title.cleanSeriesTitle())
            }
            .values
            .toList()

        // Episodes whose stripped title is blank keep their original title.
        val deduplicatedM3U = m3uSeries
            .groupBy { it.title.cleanSeriesTitle() }
            .mapNotNull { (name, eps) ->
                if (name.isBlank() || eps.isEmpty()) return@mapNotNull null
                // Title groups keep their lowest-id episode, while the id groups keep their first
                // one; groupBy never yields an empty group, so the !! holds.
                val first = eps.minByOrNull { it.id }!!
                first.copy(title = name)
            }

        // Series entries are placed before non-series ones, so this order differs from the
        // repository order.
        return deduplicatedXtream + deduplicatedM3U + nonSeriesChannels
    }


    // Strips season/episode markers such as "S01E02", "- Episode 3" or "1x02" from a title.
    private fun extractSeriesName(title: String): String {
        // The dash-prefixed patterns run first so the separator goes too: "Show - S01E02 Pilot"
        // becomes "Show". The last pattern drops a trailing dash left behind.
        return title
            .replace(Regex("\\s*[-–—]\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
            .replace(Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")
            .replace(Regex("\\s*[-–—]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE), "")
            .replace(Regex("\\s*\\d+x\\d+.*"), "")
            .replace(Regex("\\s*[-–—]\\s*$"), "")
            .trim()
    }

    private fun String.cleanSeriesTitle(): String {
        val cleaned = extractSeriesName(this)
        // A title made only of markers keeps itself, e.g. "S01E01" stays "S01E01".
        return cleaned.ifBlank { this }
    }


    // Keeps only the episode with the highest id for each series.
    private fun deduplicateToLatestEpisode(channels: List<Channel>): List<Channel> {
        // Each group keeps its highest-id episode and that episode's original title, and
        // non-series channels are left out.
        val (xtreamSeries, m3uSeries) = channels.partition { it.hasValidSeriesId() }

        val deduplicatedXtream = xtreamSeries
            .groupBy { it.relationId!! }
            .mapValues { (_, eps) -> eps.maxByOrNull { it.id }!! }
            .values
            .toList()

        val deduplicatedM3U = m3uSeries
            .groupBy { it.title.cleanSeriesTitle() }
            .mapValues { (_, eps) -> eps.maxByOrNull { it.id }!! }
            .values
            .toList()

        return deduplicatedXtream + deduplicatedM3U
    }
}
