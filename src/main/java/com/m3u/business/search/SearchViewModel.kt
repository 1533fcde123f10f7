/*
 * Builds one search state for the UI from a debounced query text, a filter set and the playlist
 * list. Any change to these inputs re-runs a flow that takes a single snapshot of the channels of
 * the playlists in scope, scores each channel against the query and keeps those that pass the
 * category and content-type filters. It then attaches cached poster URLs and groups the results by
 * content type. A short query with default filters skips scoring and offers only category and
 * playlist choices. The public setters write into the state flows that feed this pipeline.
 */
package com.m3u.business.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val playlistRepository: PlaylistRepository,
    private val tmdbCacheDao: TmdbCacheDao
) : ViewModel() {
    
    /**
     * Held raw here; the pipeline reads it through a 300 ms debounce, so a burst of keystrokes
     * triggers one scan of all channels instead of one per key.
     */
    private val _query = MutableStateFlow("")
    /**
     * The pipeline compares this value with a fresh SearchFilters() to decide whether any filter
     * is set.
     */
    private val _filters = MutableStateFlow(SearchFilters())
    
    /**
     * flatMapLatest cancels a run still loading channels when a newer input arrives, so only the
     * latest inputs emit. stateIn with Lazily starts collecting at the first subscriber, keeps
     * running for the life of viewModelScope and shows SearchState() until the first emission.
     */
    val state: StateFlow<SearchState> = combine(
        _query.debounce(300),
        _filters,
        playlistRepository.observeAll()
    ) { query, filters, playlists ->
        Triple(query, filters, playlists)
    }.flatMapLatest { (query, filters, playlists) ->
        // If query is too short and no filters are set, show empty results with categories
        if (query.length < 2 && filters == SearchFilters()) {
            // Reached for a query such as "a" with default filters: no channel is scored, and the
            // categories of every playlist are merged, deduplicated across playlists and sorted.
            flow {
                emit(
                    SearchState(
                        query = query,
                        filters = filters,
                        allResults = emptyList(),
                        groupedResults = emptyMap(),
                        availableCategories = playlists.flatMap { playlist ->
                            try {
                                // first() takes one snapshot of the channel list rather than
                                // observing it; a playlist whose read throws adds no categories
                                // instead of failing the whole state.
                                channelRepository.observeAllByPlaylistUrl(playlist.url)
                                    .first()
                                    .mapNotNull { it.category }
                                    .distinct()
                            } catch (_: Exception) {
                                emptyList()
                            }
                        }.distinct().sorted(),
                        availablePlaylists = playlists,
                        false
                    )
                )
            }
        } else {
            // Reached when the query has at least two characters or any filter differs from the
            // default. With a blank query, every channel scores 1, so the filters alone decide the
            // results.
            flow {
                // Fetch all channels from all playlists
                val allChannels = playlists.flatMap { playlist ->
                    if (filters.playlistUrl == null || filters.playlistUrl == playlist.url) {
                        // The playlist filter is applied before loading, so channels of other
                        // playlists are never read or scored, and availableCategories below covers
                        // only the chosen playlist.
                        val channelsFlow = channelRepository.observeAllByPlaylistUrl(playlist.url)
                        try {
                            channelsFlow.first()
                        } catch (_: Exception) {
                            emptyList()
                        }
                    } else {
                        emptyList()
                    }
                }
                
                // Get all TMDB cache entries for quick lookup
                val channelIds = allChannels.map { it.id }
                // Ids are queried in chunks of at most 900, so 2,000 channels take three calls
                // (900, 900, 200). A failing chunk only loses its posters, and if two entries
                // share a channelId, associateBy keeps the last.
                val tmdbCaches = channelIds.chunked(900).flatMap { chunk ->
                    try {
                        tmdbCacheDao.getByChannelIds(chunk)
                    } catch (_: Exception) {
                        emptyList()
                    }
                }.associateBy { it.channelId }
                
                // Perform search with scoring
                val searchResults = allChannels.mapNotNull { channel ->
                    val score = calculateMatchScore(query, channel)
                    // A score of 0 means no match, and such channels are dropped before the
                    // filters run.
                    if (score > 0) {
                        val contentType = detectContentType(channel)
                        
                        // Apply filters
                        val passesFilter = (filters.category?.let { category ->
                            channel.category.equals(category, ignoreCase = true)
                        } ?: true) && (filters.contentType?.let { type ->
                            type == contentType
                        } ?: true)
                        
                        // The category filter ignores case. A null filter field lets every channel
                        // through for that field.
                        if (passesFilter) {
                            SearchResult(
                                channel = channel,
                                contentType = contentType,
                                matchScore = score,
                                posterUrl = tmdbCaches[channel.id]?.posterUrl
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }.sortedByDescending { it.matchScore }
                
                // Group results by content type
                val grouped = searchResults.groupBy { it.contentType }
                
                // The results are sorted before grouping, so each group's list stays in descending
                // score order. Ties keep the playlist-then-channel order because the sort is
                // stable.
                emit(
                    SearchState(
                        query = query,
                        filters = filters,
                        allResults = searchResults,
                        groupedResults = grouped,
                        availableCategories = allChannels.mapNotNull { it.category }.distinct().sorted(),
                        availablePlaylists = playlists,
                        false
                    )
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = SearchState()
    )
    
    /**
     * Calculate match score for fuzzy search with weighted scoring
     */
    private fun calculateMatchScore(query: String, channel: Channel): Int {
        // A blank query gives every channel the same minimal score, so a search with only filters
        // and no text keeps every channel that passes them.
        if (query.isBlank()) return 1
        
        // All matching is done on lowercased text, so case never affects the score.
        val lowerQuery = query.lowercase()
        val lowerTitle = channel.title.lowercase()
        val lowerCategory = channel.category.lowercase()
        
        var score = 0
        
        // Exact match = highest score
        if (lowerTitle == lowerQuery) {
            // The three whole-title tiers exclude each other. For example, query "news" against
            // title "News 24" takes the prefix tier for 500, and category "News" adds 50, for 550
            // in total.
            score += 1000
        } else if (lowerTitle.startsWith(lowerQuery)) {
            score += 500
        } else if (lowerTitle.contains(lowerQuery)) {
            score += 300
        } else {
            // Fuzzy matching - break query into words
            val queryWords = lowerQuery.split("\\s+".toRegex())
            // The word fallback scores every pair of query word and title word, so one query word
            // that matches several title words counts once for each of them.
            val titleWords = lowerTitle.split("\\s+".toRegex())
            
            for (queryWord in queryWords) {
                for (titleWord in titleWords) {
                    when {
                        titleWord == queryWord -> score += 200
                        titleWord.startsWith(queryWord) -> score += 100
                        titleWord.contains(queryWord) -> score += 50
                        queryWord.length >= 3 && titleWord.contains(queryWord) -> score += 25
                    }
                }
            }
        }
        
        // Category match
        if (lowerCategory.contains(lowerQuery)) {
            // The category is tested against the whole query, not its words, and this bonus can
            // add to any title tier.
            score += 50
        }
        
        // Season/Episode pattern match (e.g., "s01e01")
        if (lowerQuery.matches(".*s\\d+.*e\\d+.*".toRegex())) {
            // For example, query "s02e03" against title "drama s02 e03" scores 0 in the word
            // fallback. Here the title's groups read "02" and "03", so the query gets 500. The
            // groups are compared as strings, so "s2" and "s02" do not match.
            val seasonEpisodePattern = "s(\\d+).*e(\\d+)".toRegex()
            val queryMatch = seasonEpisodePattern.find(lowerQuery)
            val titleMatch = seasonEpisodePattern.find(lowerTitle)
            
            if (queryMatch != null && titleMatch != null) {
                val querySeason = queryMatch.groupValues[1]
                val queryEpisode = queryMatch.groupValues[2]
                val titleSeason = titleMatch.groupValues[1]
                val titleEpisode = titleMatch.groupValues[2]
                
                if (querySeason == titleSeason && queryEpisode == titleEpisode) {
                    score += 500
                }
            }
        }
        
        return score
    }
    
    /**
     * Detect content type from channel data
     */
    private fun detectContentType(channel: Channel): ContentType {
        // The channel's own flags win, checked in the order series, VOD, live. The category
        // keywords are used only when no flag is set.
        return when {
            channel.isSeries -> ContentType.SHOW
            channel.isVod -> ContentType.MOVIE
            channel.isLive -> ContentType.LIVE
            else -> {
                // Try to detect from category
                val lowerCategory = channel.category.lowercase()
                // Show keywords are checked before movie keywords, and a category with no keyword
                // counts as LIVE.
                when {
                    lowerCategory.contains("series") || 
                    lowerCategory.contains("show") || 
                    lowerCategory.contains("dizi") ||
                    lowerCategory.contains("tv shows") -> ContentType.SHOW
                    
                    lowerCategory.contains("movie") || 
                    lowerCategory.contains("film") || 
                    lowerCategory.contains("cinema") -> ContentType.MOVIE
                    
                    else -> ContentType.LIVE
                }
            }
        }
    }
    
    fun setQuery(query: String) {
        // A new query reaches the search only after 300 ms without another call.
        _query.value = query
    }
    
    fun setFilters(filters: SearchFilters) {
        _filters.value = filters
    }
    
    /**
     * Restores the defaults, so a query under two characters returns to the categories-only
     * branch.
     */
    fun clearFilters() {
        _filters.value = SearchFilters()
    }
}
