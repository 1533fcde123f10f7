/*
 * Backs the live TV screen by turning the current profile and the stored playlists into a filtered
 * list of live categories, the channels of one chosen category, and the profile's live favorites.
 * The profile id comes from preferences and feeds both the profile lookup and the favorites query.
 * The category and channel pipelines also combine the playlist list with a refresh counter, so
 * each reruns when playlists change or when refresh() bumps the counter. selectCategory() drives
 * the channel list, and toggleFavorite() writes to the favorites table, which the favorites flow
 * then re-emits.
 */
package com.m3u.smartphone.ui.business.livetv

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileType
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All three public lists use stateIn with SharingStarted.Lazily, so each starts on its first
 * collector and then keeps running until viewModelScope is cleared.
 */
@HiltViewModel
class LiveTVViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val profileRepository: ProfileRepository,
    private val playlistRepository: PlaylistRepository,
    private val favoriteDao: FavoriteDao,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * A value of 0 is read as no profile by both favoriteChannels and toggleFavorite.
     */
    private val currentProfileId = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)

    /**
     * The profile is fetched once per emitted id and not observed afterwards, so edits to the same
     * profile show up only when the id emits again.
     */
    private val currentProfile = currentProfileId.flatMapLatest { profileId ->
        flow<Profile?> { emit(profileRepository.get(profileId)) }
    }

    /**
     * Only the category pipeline sets this back to false, either on a null profile or after a full
     * scan; refresh() sets it to true.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Null means nothing is selected, and categoryChannels then emits an empty list.
     */
    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

    // Incremented by refresh() to force reloading
    private val _refreshTrigger = MutableStateFlow(0)

    // Live categories filtered by the current profile
    val availableCategories: StateFlow<List<String>> = combine(
        currentProfile,
        playlistRepository.observeAll(),
        _refreshTrigger
    ) { profile, playlists, trigger ->
        Triple(profile, playlists, trigger)
    }
        .distinctUntilChanged { old, new ->
            old.third == new.third && old.first == new.first && old.second == new.second
        }
        .flatMapLatest { (profile, playlists, _) ->
        flow {
            // flatMapLatest cancels this block whenever profile, playlists or trigger change
            // mid-scan, so only the latest inputs ever emit.
            Timber.d("LiveTV: Loading categories - profile=${profile?.name}, playlists=${playlists.size}")

            // A null profile still clears the loading flag, so the screen does not spin forever.
            if (profile == null) {
                Timber.w("LiveTV: No profile selected")
                _isLoading.value = false
                emit(emptyList())
                return@flow
            }

            // Get profile's selected categories for filtering
            val selectedCategories = profileRepository.getSelectedCategories(profile.id).first()
            // The selection is read once per run with first(), so changing it alone does not rerun
            // this scan; a refresh or another input change is needed.
            Timber.d("LiveTV: Profile selected categories: $selectedCategories")

            // A set merges categories with the same name across playlists and keeps the order in
            // which they were first seen.
            val allCategories = mutableSetOf<String>()

            // Load categories from each user playlist
            for (playlist in playlists) {
                val categories = playlistRepository.getCategoriesByPlaylistUrlIgnoreHidden(
                    playlist.url,
                    ""
                )
                Timber.d("LiveTV: Playlist ${playlist.title} has ${categories.size} categories")
                // Filtering based on category names
                for (category in categories) {
                    // Skip categories without channels
                    val channels = channelRepository.getChannelsByCategory(playlist.url, category, 5)
                    
                    // The probe result matters here only for whether it is empty; categories with
                    // no channels are dropped before any name checks.
                    if (channels.isNotEmpty()) {
                        // STRICT: Check if this is a legitimate LIVE TV category
                        val knownCountryPrefixes = listOf("DE-Sports", "UK-", "US-", "TR-", "FR-", "ES-", "IT-", "RU-", "GR-", "AR-", "AL-", "AZ-", "BE-", "BG-", "CA-", "CH-", "DE-", "DK-", "EX-YU", "IR-", "NL-", "NO-", "PL-", "PT-", "RO-", "SE-")
                        
                        // A name counts as live if any one of these tests passes. For example,
                        // "TR-ULUSAL" passes the regex, "Sports TV" contains "TV", and "FR-News"
                        // starts with a listed prefix.
                        val isLiveTV = category.matches(Regex(".*-(SPOR|ULUSAL|YEREL|HABER|EGLENCE|MUZIK|DINI).*", RegexOption.IGNORE_CASE)) ||
                                      category.contains("TV", ignoreCase = true) ||
                                      knownCountryPrefixes.any { category.startsWith(it) }
                        
                        // EXCLUDE any category with movie/series indicators
                        val isMovieOrSeries = category.contains("FILM", ignoreCase = true) ||
                                              category.contains("DIZI", ignoreCase = true) ||
                                              category.contains("SERIES", ignoreCase = true) ||
                                              category.contains("BOXSET", ignoreCase = true) ||
                                              category.contains("BELGESEL", ignoreCase = true) ||
                                              category.contains("NETFLIX", ignoreCase = true) ||
                                              category.contains("DISNEY", ignoreCase = true) ||
                                              category.contains("HBO", ignoreCase = true) ||
                                              category.contains("AMAZON", ignoreCase = true) ||
                                              category.contains("APPLE TV", ignoreCase = true)
                        
                        // The exclusion wins over the live test. For example, "UK-FILM" has the
                        // prefix "UK-" but contains "FILM", and "APPLE TV" contains "TV" but is
                        // listed, so both are skipped.
                        if (isLiveTV && !isMovieOrSeries) {
                            Timber.d("LiveTV: Category '$category' is live TV, has ${channels.size} channels")
                           
                            // KID PROFILE: Filter out adult categories
                            if (profile.type == ProfileType.KID && playlist.adultCategories.contains(category)) {
                                // Only KID profiles are filtered here, by an exact name match
                                // against the playlist's adultCategories.
                                Timber.d("LiveTV: Skipping adult category '$category' for KID profile")
                                continue
                            }
                            
                            // Apply profile category selection filter (if any categories selected)
                            if (selectedCategories.isNotEmpty() && selectedCategories.none { category.contains(it, ignoreCase = true) }) {
                                // The match is a case-insensitive substring test, not equality.
                                // For example, a selection of "uk" keeps "UK-News TV", while an
                                // empty selection keeps every category.
                                Timber.d("LiveTV: Category '$category' not in selected categories")
                                continue
                            }
                            
                            allCategories.add(category)
                            Timber.d("LiveTV: Added category '$category'")
                        } else {
                            Timber.d("LiveTV: Skipping non-live category '$category' (isLiveTV=$isLiveTV, isMovieSeries=$isMovieOrSeries)")
                        }
                    }
                }
            }

            Timber.d("LiveTV: Total categories: ${allCategories.size}")
            // The loading flag is cleared before the emit, so the UI may briefly see loading false
            // with the previous list.
            _isLoading.value = false
            emit(allCategories.toList())
        }
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // Favorite live channels
    val favoriteChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId == 0) {
                // A profile id of 0 yields a constant empty list rather than a database query.
                Timber.d("LiveTV: No profile selected for favorites")
                flow { emit(emptyList<Channel>()) }
            } else {
                // The query re-emits on every favorites change. Only "LIVE" rows are kept, each is
                // resolved through channelRepository.get, and mapNotNull drops favorites whose
                // channel lookup returns null.
                favoriteDao.observeByProfile(profileId).map { favorites ->
                    val liveFavorites = favorites.filter { it.contentType == "LIVE" }
                    Timber.d("LiveTV: Found ${liveFavorites.size} favorite LIVE channels")
                    liveFavorites.mapNotNull { fav ->
                        channelRepository.get(fav.contentId)
                    }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // Channels of the selected category from all user playlists
    val categoryChannels: StateFlow<List<Channel>> = combine(
        playlistRepository.observeAll(),
        _selectedCategory,
        _refreshTrigger
    ) { playlists, category, trigger ->
        Triple(playlists, category, trigger)
    }
        .distinctUntilChanged { old, new ->
            old.third == new.third && old.first == new.first && old.second == new.second
        }
        .flatMapLatest { (playlists, category, _) ->
        flow {
            // No selection gives an empty list, and isLoading is not touched by this pipeline.
            if (category == null) {
                emit(emptyList())
                return@flow
            }

            Timber.d("LiveTV: Loading channels for category '$category'")

            val allChannels = mutableListOf<Channel>()
            // Every playlist is queried with the same category name, so identically named
            // categories from different playlists merge into one list.
            for (playlist in playlists) {
                val channels =
                    channelRepository.getChannelsByCategory(playlist.url, category, 500)
                Timber.d("LiveTV: Found ${channels.size} channels in '$category' from playlist ${playlist.title}")
                allChannels.addAll(channels)
            }

            Timber.d("LiveTV: Total channels for '$category': ${allChannels.size}")
            // Channels from all playlists are merged and sorted by title, and duplicates from
            // different playlists are kept.
            emit(allChannels.sortedBy { it.title })
        }
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Bumping the counter changes the third element of both Triples, so distinctUntilChanged lets
     * both pipelines rerun even when profile and playlists are equal.
     */
    fun refresh() {
        _isLoading.value = true
        _refreshTrigger.value = _refreshTrigger.value + 1
    }

    /**
     * Setting the same value again does not re-emit, because StateFlow skips equal values.
     */
    fun selectCategory(category: String?) {
        _selectedCategory.value = category
    }

    /**
     * The profile id is read once when the toggle starts. The current state is then checked in the
     * favorites table before the row is added or removed, so the same call works as both favorite
     * and unfavorite.
     */
    fun toggleFavorite(channelId: Int) {
        viewModelScope.launch {
            val profileId = currentProfileId.first()
            if (profileId == 0) return@launch
            val isFav = favoriteDao.isFavorite(profileId, "LIVE", channelId)
            if (isFav) {
                favoriteDao.remove(profileId, "LIVE", channelId)
            } else {
                favoriteDao.add(Favorite(profileId = profileId, contentType = "LIVE", contentId = channelId))
            }
        }
    }
}
