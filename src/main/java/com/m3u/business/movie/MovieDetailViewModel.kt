/*
 * Loads one movie's Xtream VOD info and then its TMDB details into a single state flow. It also
 * keeps three profile-bound flows (favourite, My List and rating) that switch with the current
 * profile id. retry does the load and runs once from init; a TMDB failure is only logged and
 * leaves the Xtream info in place. toggleMovieList and setRating read the profile id's cached
 * value and do nothing for profile 0 or a missing channel id.
 */
package com.m3u.business.movie

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.api.TmdbApi
import com.m3u.data.api.TmdbMovieDetails
import com.m3u.data.api.TmdbTvDetails
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.MovieListDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.MovieList
import com.m3u.data.parser.xtream.XtreamVodInfo
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * isLoading starts true so loading shows before the first update; this view model never sets
 * tmdbTvDetails.
 */
data class MovieDetailState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val vodInfo: XtreamVodInfo? = null,
    val tmdbMovieDetails: TmdbMovieDetails? = null,
    val tmdbTvDetails: TmdbTvDetails? = null
)

/**
 * A movie's Xtream details (and its TMDB entry's images when one is found), whether it is in the
 * profile's My List, and the profile's rating of it ("MOVIE" favourites). Profile 0 keeps nothing.
 */
@HiltViewModel
class MovieDetailViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val tmdbApi: TmdbApi,
    private val tmdbRepository: TmdbRepository,
    private val favoriteDao: FavoriteDao,
    private val movieListDao: MovieListDao,
    settings: DataStore<Preferences>,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The log tag for load failures and TMDB misses.
     */
    private val timber = Timber.tag("MovieDetailViewModel")

    /**
     * The route argument arrives as a string, and a missing or non-numeric one gives null. With
     * null, retry returns at once and the three profile flows stay false or null.
     */
    private val channelId: Int? = savedStateHandle.get<String>("channelId")?.toIntOrNull()

    private val _state = MutableStateFlow(MovieDetailState())
    val state: StateFlow<MovieDetailState> = _state.asStateFlow()

    /**
     * Eagerly shared with a start value of 0, so a value read before the DataStore answers sees 0
     * and the actions return without writing.
     */
    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Scans all of the profile's favourites for a MOVIE entry with this id, re-checking on every
     * change to any favourite.
     */
    val isFavorite: StateFlow<Boolean> = currentProfileId.flatMapLatest { profileId ->
        if (profileId != 0 && channelId != null) {
            favoriteDao.observeByProfile(profileId).map { favorites ->
                favorites.any { it.contentType == "MOVIE" && it.contentId == channelId }
            }
        } else flowOf(false)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    val isInMovieList: StateFlow<Boolean> = currentProfileId.flatMapLatest { profileId ->
        if (profileId != 0 && channelId != null) movieListDao.isInList(profileId, channelId) else flowOf(false)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * null means no rating, and it also stands for profile 0 or a missing id.
     */
    val currentRating: StateFlow<Int?> = currentProfileId.flatMapLatest { profileId ->
        if (profileId != 0 && channelId != null) favoriteDao.observeRating(profileId, "MOVIE", channelId) else flowOf(null)
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * When channelId is null, state stays loading with no error, because retry returns at once.
     */
    init {
        retry()
    }

    fun retry() {
        val channelId = channelId ?: return
        viewModelScope.launch {
            // Clears any earlier error so a retry starts again from loading.
            _state.update { it.copy(isLoading = true, error = null) }
            try {
                // A missing channel becomes an error message through the catch below.
                val channel = channelRepository.get(channelId) ?: throw IllegalStateException("Channel not found")
                val vodInfo = playlistRepository.getVodInfoOrThrow(channel)
                // Loading ends as soon as the Xtream info arrives; the TMDB details fill in later
                // without turning loading back on.
                _state.update { it.copy(isLoading = false, vodInfo = vodInfo) }
                // loadTmdb catches its own exceptions, so a TMDB failure never reaches the catch
                // here and never sets error.
                loadTmdb(channel)
            } catch (e: Exception) {
                timber.e(e, "Failed to load movie info")
                // e.message can be null; the fallback text keeps error non-null whenever the load
                // failed.
                _state.update { it.copy(isLoading = false, error = e.message ?: "Unknown error") }
            }
        }
    }

    /**
     * The channel's TMDB movie, found as TmdbPrefetchWorker finds it (its cache, else a search by the
     * title without its year, and that year); nothing when none is found.
     */
    private suspend fun loadTmdb(channel: Channel) {
        try {
            // first() takes one value from the metadata flow; null means no match, and the method
            // ends without a log entry.
            val movie = tmdbRepository.getMetadata(channel).first() ?: return
            // The details are fetched by the matched TMDB id. Any exception is logged as a warning
            // and leaves tmdbMovieDetails unchanged.
            val details = tmdbApi.getMovieDetails(movie.id, API_KEY)
            _state.update { it.copy(tmdbMovieDetails = details) }
        } catch (e: Exception) {
            timber.w(e, "No TMDB entry for ${channel.title}")
        }
    }

    fun toggleMovieList() {
        viewModelScope.launch {
            // The id is read when the coroutine runs, so it is 0 until the DataStore has answered.
            val profileId = currentProfileId.value
            val channelId = channelId ?: return@launch
            if (profileId == 0) return@launch
            // Membership is read once with first() to choose between remove and add.
            if (movieListDao.isInList(profileId, channelId).first()) movieListDao.remove(profileId, channelId)
            else movieListDao.add(MovieList(profileId, channelId))
        }
    }

    /** Keeps the rating on the movie's favourite, making it a favourite first if it is not one. */
    fun setRating(rating: Int) {
        viewModelScope.launch {
            val profileId = currentProfileId.value
            val channelId = channelId ?: return@launch
            if (profileId == 0) return@launch
            // An existing favourite keeps its other fields, and only its rating changes.
            if (favoriteDao.isFavorite(profileId, "MOVIE", channelId)) {
                favoriteDao.setRating(profileId, "MOVIE", channelId, rating)
            } else {
                // A single insert makes the movie both a favourite and rated, so isFavorite and
                // currentRating both follow from it.
                favoriteDao.add(Favorite(profileId = profileId, contentType = "MOVIE", contentId = channelId, userRating = rating))
            }
        }
    }

    /**
     * The key sent with each details request in loadTmdb.
     */
    private companion object {
        const val API_KEY = "YOUR_TMDB_API_KEY"
    }
}
