/*
 * Holds the per-profile lists the screen shows (live and series favorites and a movie list) plus
 * TMDB metadata for them, and the writes that pin channels or edit the movie list. Each list
 * follows the current profile id from preferences: on a profile change, flatMapLatest drops the
 * old DAO subscription and opens one for the new profile. Stored ids are resolved to channels
 * through the channel repository. Profile 0 gives empty lists and makes every write return without
 * touching the DAOs. The metadata stream merges the three lists and refetches only when their set
 * of channel ids changes.
 */
package com.m3u.smartphone.ui.business.myipflix

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.MovieListDao
import com.m3u.data.database.dao.PinnedChannelDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.MovieList
import com.m3u.data.database.model.PinnedChannel
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class MyIpflixViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val pinnedChannelDao: PinnedChannelDao,
    private val movieListDao: MovieListDao,
    private val favoriteDao: FavoriteDao,
    private val tmdbRepository: TmdbRepository,
    private val settings: DataStore<Preferences>
) : ViewModel() {

    /**
     * Eagerly started so the write methods can read value at any time; it holds 0 until
     * preferences emit, so a write issued before then is dropped.
     */
    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Built from favorites with contentType "LIVE", not from the pinned-channel table that
     * pinChannel writes to; ids the repository cannot resolve are dropped by mapNotNull.
     */
    val pinnedChannels: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId == 0) flowOf(emptyList())
            else favoriteDao.observeByProfile(profileId)
                .map { favorites ->
                    favorites.filter { it.contentType == "LIVE" }
                        .mapNotNull { channelRepository.get(it.contentId) }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Lazily starts on the first collector and then keeps the movie-list subscription alive for
     * the whole view model scope, emitting an empty list until then.
     */
    val movieList: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId == 0) flowOf(emptyList())
            else movieListDao.observeByProfile(profileId)
                .map { movies -> 
                    movies.mapNotNull { channelRepository.get(it.channelId) }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    /**
     * Reads the same favorites stream as pinnedChannels but keeps only contentType "SERIES", so
     * each favorite lands in at most one of the two lists.
     */
    val favoriteSeries: StateFlow<List<Channel>> = currentProfileId
        .flatMapLatest { profileId ->
            if (profileId == 0) flowOf(emptyList())
            else favoriteDao.observeByProfile(profileId)
                .map { favorites ->
                    favorites.filter { it.contentType == "SERIES" }
                        .mapNotNull { channelRepository.get(it.contentId) }
                }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())

    // TMDB Metadata stream that updates whenever any of the channel lists change
    val channelMetadata: StateFlow<Map<Int, TmdbMetadata>> = combine(
        movieList, favoriteSeries, pinnedChannels
    ) { movies, series, pinned ->
        movies + series + pinned
    }.distinctUntilChanged { old, new -> old.map { it.id }.toSet() == new.map { it.id }.toSet() }
     .flatMapLatest { channels ->
        tmdbRepository.getMetadataBatch(channels)
     }
     .flowOn(kotlinx.coroutines.Dispatchers.IO)
     .stateIn(viewModelScope, SharingStarted.Lazily, emptyMap())

    /**
     * Appends a pin for the current profile, capped at ten per profile.
     */
    fun pinChannel(channelId: Int) {
        viewModelScope.launch {
            val profileId = currentProfileId.value
            if (profileId == 0) return@launch
            // The count read here is the new pin's third field, so with 3 pins stored the new one
            // gets 3 and positions run 0 to 9.
            val count = pinnedChannelDao.getCount(profileId)
            // At most 10 pinned channels per profile
            if (count >= 10) return@launch
            pinnedChannelDao.pin(PinnedChannel(profileId, channelId, count))
        }
    }

    /**
     * Removes the pin for this profile and channel; ignored while no profile is selected.
     */
    fun unpinChannel(channelId: Int) {
        viewModelScope.launch {
            val profileId = currentProfileId.value
            if (profileId == 0) return@launch
            pinnedChannelDao.unpin(profileId, channelId)
        }
    }

    /**
     * Adds the channel to this profile's movie list, which movieList then reflects through its DAO
     * stream.
     */
    fun addToMovieList(channelId: Int) {
        viewModelScope.launch {
            val profileId = currentProfileId.value
            if (profileId == 0) return@launch
            movieListDao.add(MovieList(profileId, channelId))
        }
    }

    /**
     * Removes the channel from this profile's movie list; ignored while the profile id is 0.
     */
    fun removeFromMovieList(channelId: Int) {
        viewModelScope.launch {
            val profileId = currentProfileId.value
            if (profileId == 0) return@launch
            movieListDao.remove(profileId, channelId)
        }
    }
}
