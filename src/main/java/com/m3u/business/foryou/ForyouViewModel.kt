/*
 * Builds the For You home from the current profile id in settings. The category sections are
 * rebuilt whenever the playlists, the profile or its selected categories change, while
 * continue-watching and unseen favourites follow the profile id alone. A collector started in init
 * watches the built sections and asks the TMDB repository for metadata on their channels, passing
 * each result to a collector that is given this view model. deduplicateSeries folds a series'
 * episodes into one entry.
 */
package com.m3u.business.foryou

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.WatchHistoryDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.isSeries
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.MutableStateFlow
import com.m3u.data.database.model.Playlist
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/** The For You home: the latest movies and series and one section per category. */
data class ForyouCategoriesState(
    val latestMovies: List<Channel> = emptyList(),
    val latestSeries: List<Channel> = emptyList(),
    val categorySections: List<CategorySection> = emptyList()
)

@HiltViewModel
class ForyouViewModel @Inject constructor(
    internal val playlistRepository: PlaylistRepository,
    internal val channelRepository: ChannelRepository,
    private val profileRepository: ProfileRepository,
    private val tmdbRepository: TmdbRepository,
    private val watchHistoryDao: WatchHistoryDao,
    settings: DataStore<Preferences>
) : ViewModel() {
    /**
     * Starts true and is never written in this class; being internal, it can be written from
     * elsewhere in the module.
     */
    internal val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /** The playlists, for the Home's playlist row. */
    val playlists: StateFlow<List<Playlist>> = playlistRepository.observeAll()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Starts empty and is never written in this class; being internal, it can be written from
     * elsewhere in the module.
     */
    internal val _channelMetadata = MutableStateFlow<Map<Int, TmdbMetadata>>(emptyMap())
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = _channelMetadata.asStateFlow()

    /**
     * This flow is cold and unshared, so each flow below reads the DataStore on its own; an unset
     * id reads as 0.
     */
    private val currentProfileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)

    /**
     * combine emits once every source has a value, then again on any change. distinctUntilChanged
     * skips an input equal to the last one, and transformLatest cancels a build still running when
     * a newer input arrives, so only the newest input's state is emitted.
     */
    val foryouCategories: StateFlow<ForyouCategoriesState> = combine(
        // Only the playlists (the keys) are read; their counts stay 0.
        playlistRepository.observeAll().map { playlists -> playlists.associateWith { 0 } },
        currentProfileId.map { profileRepository.get(it) },
        currentProfileId.flatMapLatest { profileRepository.getSelectedCategories(it) }
    ) { playlists, profile, selectedCategories ->
        ForyouCategoriesInput(playlists, profile, selectedCategories, trigger = 0)
    }
        .distinctUntilChanged()
        .transformLatest { input -> collectForyouCategories(input, this) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ForyouCategoriesState())

    /** Where the profile stopped in what it started watching, newest first. */
    val continueWatching: StateFlow<List<Recommend.CwSpec>> = currentProfileId
        .flatMapLatest { profileId -> watchHistoryDao.observeContinueWatching(profileId) }
        .map { history -> history.mapNotNull { entry -> channelRepository.get(entry.channelId)?.let { Recommend.CwSpec(it, entry.progressMs) } } }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Turns the profile's favourites unseen within a 7-day window into suggestions. Lazy sharing
     * starts the query on first collection and then keeps it running.
     */
    val specs: StateFlow<List<Recommend.UnseenSpec>> = currentProfileId
        .flatMapLatest { profileId -> profileRepository.observeAllUnseenFavorites(profileId, 7.days) }
        .map { channels -> channels.map { Recommend.UnseenSpec(it) } }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    init {
        viewModelScope.launch {
            // collectLatest cancels a metadata fetch still running when a newer state arrives, so
            // only the latest sections are fetched.
            foryouCategories.collectLatest { state ->
                val channels = state.latestMovies + state.latestSeries + state.categorySections.flatMap { it.channels }
                // The initial empty state makes no request.
                if (channels.isNotEmpty()) {
                    // The channels go in as movies, then series, then sections, so a channel that
                    // is in several lists is passed more than once.
                    tmdbRepository.getMetadataBatch(channels).collect(PrefetchChannelsCollector(this@ForyouViewModel))
                }
            }
        }
    }

    /**
     * One entry per series: the first of its episodes, or the newest one in a latest-episodes
     * category; other channels follow unchanged.
     */
    internal fun deduplicateSeries(channels: List<Channel>, isLatestEpisodesCategory: Boolean): List<Channel> {
        val (series, others) = channels.partition { it.isSeries }
        // groupBy keeps groups in first-seen order. For example, episodes with ids 5, 9 and 7 of
        // one series keep 5 normally, but keep 9 in a latest-episodes category.
        val kept = series.groupBy { it.relationId }.values.map { episodes ->
            if (isLatestEpisodesCategory) episodes.maxBy { it.id } else episodes.first()
        }
        // Series come before all other channels whatever the input order. For example, [live A,
        // episode 5, movie B] gives [episode 5, live A, movie B].
        return kept + others
    }
}
