/*
 * Backs a "latest added" screen: a refresh counter drives three repository loads (movies, series
 * and a mixed pool), each exposed as a lazily started StateFlow that falls back to an empty list
 * on failure. The movie and series lists are merged, and the merged list goes to a TMDB batch
 * lookup only when its set of channel ids changes. The combined lists and metadata then feed the
 * banner pick and two movie rows. Only the movie load and refresh() drive the loading flag. My
 * List checks and toggles read the current profile id from DataStore and go to the favorites DAO.
 */
package com.m3u.smartphone.ui.business.latest

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.isSeries
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Year
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LatestAddedMixedViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val tmdbRepository: TmdbRepository,
    private val favoriteDao: FavoriteDao,
    private val settings: DataStore<Preferences>
) : ViewModel() {
    
    /**
     * Movie batch of 200 is both the fetch size and the cap on movies sent for metadata; series
     * are fetched 60 at a time so that after deduplication up to 30 distinct series can remain.
     */
    companion object {
        private const val MOVIES_BATCH_SIZE = 200
        private const val SERIES_BATCH_SIZE = 60
        private const val SERIES_DISPLAY_LIMIT = 30
        private const val FEATURED_MIN_RATING = 7.5f
        private const val CURRENT_YEAR_MOVIES_LIMIT = 20
        private const val CACHED_MOVIES_LIMIT = 50
        private const val MIXED_CONTENT_LIMIT = 50
    }
    
    private val logger = Timber.tag("LatestAddedMixedVM")
    
    /**
     * Read once when the view model is created, so the current-year row keeps that year for the
     * view model's whole life.
     */
    val currentYear = Year.now().value
    val previousYear = currentYear - 1
    
    // Get current profile for My List feature
    private val currentProfileId = settings
        .flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Starts true and is cleared only by the movie load's finally block, so series and
     * mixed-content loads never affect it.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading

    // Refresh trigger for manual refresh
    private val _refreshTrigger = MutableStateFlow(0)
    
    /**
     * Latest added movies, reloaded on every refresh
     */
    val latestMovies: StateFlow<List<Channel>> = _refreshTrigger
        .flatMapLatest {
            // flatMapLatest cancels an unfinished load when the trigger changes, so only the
            // newest refresh emits a list.
            flow {
                try {
                    _isLoading.value = true
                    val movies = channelRepository.getLatestAddedMovies(MOVIES_BATCH_SIZE)
                    logger.d("Loaded ${movies.size} latest movies")
                    emit(movies)
                } catch (e: Exception) {
                    logger.e("Failed to load movies", e)
                    emit(emptyList())
                } finally {
                    // Runs on success, failure and cancellation alike, so the flag cannot stay
                    // stuck at true after a movie load ends.
                    _isLoading.value = false
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = emptyList()
        )
    
    /**
     * Latest added series WITH DEDUPLICATION
     */
    val latestSeries: StateFlow<List<Channel>> = _refreshTrigger
        .flatMapLatest {
            flow {
                try {
                    val allSeries = channelRepository.getLatestAddedSeries(SERIES_BATCH_SIZE)
                    // Deduplication keeps at most one episode per series, so 60 fetched rows can
                    // shrink well below the display cap of 30.
                    val deduplicated = deduplicateSeries(allSeries, isLatestEpisodesCategory = true)
                        .take(SERIES_DISPLAY_LIMIT)
                    logger.d("Loaded ${deduplicated.size} latest series (deduplicated)")
                    emit(deduplicated)
                } catch (e: Exception) {
                    logger.e("Failed to load series", e)
                    emit(emptyList())
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    
    /**
     * TMDB metadata for all channels (for ratings, years, backdrops)
     * distinctUntilChanged avoids redundant fetches when the channel IDs haven't changed
     */
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = combine(
        latestMovies,
        latestSeries
    ) { movies, series ->
        (movies.take(MOVIES_BATCH_SIZE) + series.take(SERIES_DISPLAY_LIMIT))
    }
        .distinctUntilChanged { old, new ->
            // Only emit if channel IDs have actually changed
            old.map { it.id }.toSet() == new.map { it.id }.toSet()
        }
        .transformLatest { channels ->
            emitAll(tmdbRepository.getMetadataBatch(channels))
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())
    
    /**
     * Featured content - item with 7.5+ rating for top banner
     */
    val featuredContent: StateFlow<Channel?> = combine(
        latestMovies,
        latestSeries,
        channelMetadata
    ) { movies, series, metadata ->
        val allContent = movies + series
        
        // Try to find 7.5+ rating
        val highRated = allContent
            .filter { channel ->
                val rating = metadata[channel.id]?.rating
                // Null ratings are excluded and 7.5 counts as featured. Among those, the highest
                // id wins; otherwise the best-rated item with any metadata wins (a missing rating
                // counts as 0); otherwise the highest id overall.
                rating != null && rating >= FEATURED_MIN_RATING
            }
            .maxByOrNull { it.id } // Newest high-rated
        
        // Fallback to any rating
        val anyRated = highRated ?: allContent
            .filter { channel -> metadata[channel.id] != null }
            .maxByOrNull { metadata[it.id]?.rating ?: 0f } // Highest rating
        
        // Final fallback: just newest
        val result = anyRated ?: allContent.maxByOrNull { it.id }
        
        // result is null only when both lists are empty; metadata[null] then just yields null in
        // the log.
        logger.d("Featured content: ${result?.title} (rating: ${metadata[result?.id]?.rating})")
        result
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)
    
    /**
     * Current year movies for "New in Current" row
     */
    val currentYearMovies: StateFlow<List<Channel>> = combine(
        latestMovies,
        channelMetadata
    ) { movies, metadata ->
        logger.d("Filtering current year ($currentYear) movies: ${movies.size} total movies, ${metadata.size} with metadata")

        // Diagnostic logging of the first ten movies' years; it does not change the emitted list.
        movies.take(10).forEach { movie ->
            val meta = metadata[movie.id]
            logger.d("Movie: ${movie.title.take(30)}, Year: ${meta?.year}, ID: ${movie.id}")
        }

        // Movies with no metadata or a different year drop out; repository order is kept and the
        // row is capped at 20, e.g. 200 movies with 35 matching years yields the first 20 of those
        // 35.
        val filtered = movies
            .filter { channel ->
                val tmdbYear = metadata[channel.id]?.year
                tmdbYear == currentYear
            }
            .take(CURRENT_YEAR_MOVIES_LIMIT)
        
        logger.d("Filtered ${filtered.size} movies from $currentYear")
        filtered
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    
    /**
     * Cached movies WITHOUT year filter - shows all movies with TMDB cache
     */
    val previousYearMovies: StateFlow<List<Channel>> = combine(
        latestMovies,
        channelMetadata
    ) { movies, metadata ->
        logger.d("Filtering all cached movies: ${movies.size} total movies, ${metadata.size} with metadata")
        
        // Count movies with TMDB year data
        val withYear = movies.count { channel ->
            metadata[channel.id]?.year != null
        }
        // Together with the year histogram below, this is logging only; neither value feeds the
        // filtered result.
        logger.d("Movies with TMDB year data: $withYear")
        
        // Debug: Check years in metadata
        val yearCounts = movies
            .mapNotNull { channel -> metadata[channel.id]?.year }
            .groupingBy { it }
            .eachCount()
            .entries
            .sortedByDescending { it.key }
            .take(10)
        // Logs at most the ten most recent years, newest first, e.g. "Year 2024: 12 movies".
        yearCounts.forEach {
            logger.d("Year ${it.key}: ${it.value} movies")
        }
        
        // Filter by cached movies
        val filtered = movies
            .filter { channel ->
                // Any movie with TMDB metadata (year doesn't matter)
                metadata[channel.id] != null
            }
            .take(CACHED_MOVIES_LIMIT)
        
        // Keeps any movie that has a metadata entry, whatever its year, capped at 50, so it can
        // repeat titles shown in the current-year row.
        logger.d("Filtered ${filtered.size} movies with TMDB cache (all years)")
        filtered
    }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    
    /**
     * Mixed content pool of the latest added channels
     */
    val mixedContent: StateFlow<List<Channel>> = _refreshTrigger
        .flatMapLatest {
            // No deduplication here, so several episodes of one series can appear among the 50
            // channels.
            flow {
                try {
                    val allChannels = channelRepository.getLatestAddedChannels(MIXED_CONTENT_LIMIT)
                    logger.d("Mixed content: ${allChannels.size} items (all episodes)")
                    emit(allChannels)
                } catch (e: Exception) {
                    logger.e("Failed to load mixed content", e)
                    emit(emptyList())
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    
    /**
     * Deduplicate series episodes by relationId
     * Uses a numeric relationId as is,
     * otherwise strips episode formatting like "S01 E12" from it
     * 
     * For "Latest Episodes" category: keep only the NEWEST episode per series
     */
    private fun deduplicateSeries(
        channels: List<Channel>,
        isLatestEpisodesCategory: Boolean = false
    ): List<Channel> {
        // Returns early for an empty input; non-series channels and those without a relationId are
        // dropped by the filter below.
        if (channels.isEmpty()) return emptyList()
        
        logger.d("deduplicateSeries: input=${channels.size} channels")

        val result = channels
            .filter { it.isSeries && it.relationId != null }
            .let { seriesList ->
                seriesList.groupBy { channel ->
                    val rel = channel.relationId!!
                    // If relationId IS numeric (e.g. "274"), trust it
                    if (rel.toIntOrNull() != null) {
                        // A purely numeric relationId is used verbatim as the group key, so "274"
                        // and "0274" form separate groups.
                        rel
                    } else {
                        // Fallback: strip episode info like "S1 E5" or "S01 E12" from relationId
                        val pattern = "\\s*S\\d+\\s*E\\d+.*$".toRegex()
                        // Cuts from the first "S<n> E<n>" match to the end, e.g. "Show Name S01
                        // E12 - Pilot" becomes "Show Name" and "Show S1E5" becomes "Show". The
                        // match is case-sensitive and a string without one is kept whole.
                        pattern.replace(rel, "").trim()
                    }
                }.let { groupedBySeries ->
                    logger.d("deduplicateSeries: after grouping=${groupedBySeries.size} unique series")
                    // groupBy keeps the order in which each key first appears, and no group is
                    // empty. Here the highest id in each group is taken as the newest episode; the
                    // other branch keeps the group's first element.
                    if (isLatestEpisodesCategory) {
                        // For "Latest Episodes": pick the single NEWEST episode from each group
                        groupedBySeries.values.mapNotNull { episodesInSeries ->
                            episodesInSeries.maxByOrNull { it.id }
                        }
                    } else {
                        // For other categories: keep only first episode
                        groupedBySeries.values.map { it.first() }
                    }
                }
            }
        
        // Output holds one channel per group, ordered by each group's first appearance in the
        // input.
        return result
    }
    
    /**
     * Trigger refresh of all content
     */
    fun refresh() {
        // Set at once so the UI shows loading before the new flow starts. Incrementing always
        // yields a new value, which StateFlow needs in order to emit again, since it drops equal
        // values.
        _isLoading.value = true
        _refreshTrigger.value += 1
    }
    
    /**
     * Check if a channel is in the user's My List (favorites)
     */
    suspend fun isInMyList(channelId: Int, contentType: String): Boolean {
        // The profile flow starts at 0 until DataStore emits, so early calls and an unset profile
        // both return false without a database query.
        val profileId = currentProfileId.value
        if (profileId <= 0) return false
        return favoriteDao.isFavorite(profileId, contentType, channelId)
    }
    
    /**
     * Toggle channel in/out of user's My List (favorites)
     */
    fun toggleMyList(channel: Channel) {
        // Runs in viewModelScope, so a pending toggle is cancelled if the view model is cleared.
        viewModelScope.launch {
            val profileId = currentProfileId.value
            if (profileId <= 0) {
                logger.w("Cannot toggle favorite: no profile selected")
                return@launch
            }
            
            // The content type is derived from isSeries, so callers of isInMyList must pass the
            // same "SERIES" or "MOVIE" strings to see the stored state.
            val contentType = if (channel.isSeries) "SERIES" else "MOVIE"
            // The current state is read first, and the toggle then removes or adds the favorite
            // for this profile, type and id.
            val isFavorite = favoriteDao.isFavorite(profileId, contentType, channel.id)
            
            if (isFavorite) {
                favoriteDao.remove(profileId, contentType, channel.id)
                logger.d("Removed ${channel.title} from favorites")
            } else {
                favoriteDao.add(
                    Favorite(
                        profileId = profileId,
                        contentType = contentType,
                        contentId = channel.id
                    )
                )
                logger.d("Added ${channel.title} to favorites")
            }
        }
    }
}
