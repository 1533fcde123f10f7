/*
 * Shows the detail screen for one series channel whose id comes from saved state. The series is
 * loaded in one of two ways: through the playlist repository's series-info call, or, when the
 * channel has no valid series id, by grouping same-category M3U channels into seasons. Every
 * result or error is written into a single state flow. Separately, the current profile id from
 * preferences drives two flows that report whether the series is a favorite and what its rating
 * is. toggleFavorite and setRating write through FavoriteDao, and those flows pick up the change.
 */
package com.m3u.business.series

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.hasValidSeriesId
import com.m3u.data.parser.xtream.XtreamEpisode
import com.m3u.data.parser.xtream.XtreamSeriesDetail
import com.m3u.data.parser.xtream.XtreamSeriesInfo
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt-injected; the saved-state "channelId" key is read once at construction, and every load,
 * favorite and rating call works on that id.
 */
@HiltViewModel
class SeriesDetailViewModel @Inject constructor(
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val favoriteDao: FavoriteDao,
    private val settings: DataStore<Preferences>,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Tagged logger shared by every method here, so all log lines from this screen carry the same
     * tag.
     */
    private val timber = Timber.tag("SeriesDetailViewModel")

    /**
     * Only this class writes the state, always through update, which replaces the whole
     * SeriesDetailState copy. The UI reads the read-only view below.
     */
    private val _state = MutableStateFlow(SeriesDetailState())
    val state = _state.asStateFlow()

    /**
     * The id arrives as a string. A missing or non-numeric value gives null, and then nothing is
     * loaded, isFavorite stays false, currentRating stays null, and toggleFavorite, setRating and
     * retry return without doing anything.
     */
    private val channelId: Int? = savedStateHandle.get<String>("channelId")?.toIntOrNull()

    // Get current profile ID for favorites watching
    private val currentProfileId: StateFlow<Int> = settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID)
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0)

    // Watch if current series is in favorites for current profile
    val isFavorite: StateFlow<Boolean> = currentProfileId.flatMapLatest { profileId ->
        if (profileId != 0 && channelId != null) {
            // A profile id of 0 counts as "no profile". That is also the initial value until the
            // preference first emits, because the profile flow starts eagerly with 0.
            // flatMapLatest drops the old profile's query whenever the profile changes.
            favoriteDao.observeByProfile(profileId).map { favorites ->
                favorites.any { it.contentType == "SERIES" && it.contentId == channelId }
            }
        } else {
            flowOf(false)
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    // Watch current rating for this series
    val currentRating: StateFlow<Int?> = currentProfileId.flatMapLatest { profileId ->
        if (profileId != 0 && channelId != null) {
            // Uses the same profile guard as isFavorite. With no profile or no id, the rating is
            // null rather than a stored value.
            favoriteDao.observeRating(profileId, "SERIES", channelId)
        } else {
            flowOf(null)
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * The load starts as soon as the ViewModel is created, so the screen needs no explicit call. A
     * null id leaves the state at its defaults.
     */
    init {
        channelId?.let { id ->
            loadSeriesInfo(id)
        }
    }

    /**
     * Toggle current series in favorites for current profile
     */
    fun toggleFavorite() {
        // Reads the profile's value at the moment the coroutine runs. If the preference has not
        // emitted yet, this is still 0 and the call only logs a warning.
        viewModelScope.launch {
            val profileId = currentProfileId.value
            val channelId = this@SeriesDetailViewModel.channelId ?: return@launch

            if (profileId == 0) {
                timber.w("Cannot toggle favorite: no profile selected")
                return@launch
            }

            try {
                // Asks the DAO directly instead of reading isFavorite.value. That flow starts
                // lazily and holds false until something collects it, so its value could be stale
                // here.
                val isFav = favoriteDao.isFavorite(profileId, "SERIES", channelId)
                if (!isFav) {
                    // Add to favorites (without rating)
                    favoriteDao.add(
                        Favorite(
                            contentType = "SERIES",
                            contentId = channelId,
                            profileId = profileId
                        )
                    )
                    timber.d("Added to favorites: channelId=$channelId")
                } else {
                    // Remove from favorites
                    favoriteDao.remove(profileId, "SERIES", channelId)
                    timber.d("Removed from favorites: channelId=$channelId")
                }
            } catch (e: Exception) {
                // Failures are only logged. No error reaches the state, so the UI's favorite
                // display simply stays unchanged.
                timber.e(e, "Failed to toggle favorite")
            }
        }
    }

    /**
     * Set rating for current series
     * If not in favorites, adds to favorites with rating
     * If already in favorites, only updates rating
     */
    fun setRating(rating: Int) {
        // The rating is passed through without any range check. It either updates the existing
        // favorite row or creates one with this rating.
        viewModelScope.launch {
            val profileId = currentProfileId.value
            val channelId = this@SeriesDetailViewModel.channelId ?: return@launch

            if (profileId == 0) {
                timber.w("Cannot set rating: no profile selected")
                return@launch
            }

            try {
                // The existence check decides between two writes, an in-place rating update or a
                // new row. That way a series is never added twice for the same profile from this
                // method.
                val isFav = favoriteDao.isFavorite(profileId, "SERIES", channelId)
                if (isFav) {
                    // Update rating only
                    favoriteDao.setRating(profileId, "SERIES", channelId, rating)
                    timber.d("Updated rating: channelId=$channelId, rating=$rating")
                } else {
                    // Add to favorites with rating
                    favoriteDao.add(
                        Favorite(
                            contentType = "SERIES",
                            contentId = channelId,
                            profileId = profileId,
                            userRating = rating
                        )
                    )
                    timber.d("Added to favorites with rating: channelId=$channelId, rating=$rating")
                }
            } catch (e: Exception) {
                timber.e(e, "Failed to set rating")
            }
        }
    }

    /**
     * Public so retry can call it. Each call launches its own coroutine and earlier ones are not
     * cancelled, so overlapping loads can finish in any order, and the last update wins.
     */
    fun loadSeriesInfo(channelId: Int) {
        viewModelScope.launch {
            // Clears any old error and marks loading before the first suspending call, so the UI
            // never shows a stale error during a reload.
            _state.update { it.copy(isLoading = true, error = null) }

            try {
                timber.d("Loading series info for channelId=$channelId")

                // Step 1: Load the series channel from database
                val channel = channelRepository.get(channelId)
                    ?: throw IllegalStateException("Channel not found")

                timber.d("Channel loaded: ${channel.title}, relationId=${channel.relationId}, url=${channel.url}")

                // Check if this is M3U series (no valid series ID)
                val isM3USeries = !channel.hasValidSeriesId()

                // Which path runs depends only on hasValidSeriesId. The M3U path builds and writes
                // its own state and catches its own failures.
                if (isM3USeries) {
                    // M3U series - load episodes from database
                    timber.d("M3U series detected - loading episodes from database")
                    // The return skips the API request below; the M3U loader has already set
                    // channel, seriesInfo and isLoading.
                    loadM3USeriesInfo(channel)
                    return@launch
                }

                // Step 2: Fetch detailed series info from API
                val seriesInfo = playlistRepository.getSeriesInfoOrThrow(channel)

                timber.d("Series info loaded: ${seriesInfo.info.name}, seasons=${seriesInfo.seasons?.size}, episodes=${seriesInfo.episodes?.size}")

                // Validate that we got episodes
                if (seriesInfo.episodes.isNullOrEmpty()) {
                    timber.w("API returned empty episodes for seriesId=${channel.relationId}")
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = "No episodes found for this series. The series may have been removed from the provider."
                        )
                    }
                    return@launch
                }

                _state.update {
                    it.copy(
                        channel = channel,
                        seriesInfo = seriesInfo,
                        isLoading = false,
                        error = null
                    )
                }

            } catch (e: Exception) {
                timber.e(e, "Failed to load series info")

                // Provide user-friendly error message
                val userMessage = when {
                    e.message?.contains("JSON", ignoreCase = true) == true -> {
                        "Series information not available. The series ID may be invalid or the series was removed by the provider."
                    }
                    e.message?.contains("Expected start of the object", ignoreCase = true) == true -> {
                        "Series information not available. The series ID may be invalid or the series was removed by the provider."
                    }
                    e.message?.contains("Cannot determine series ID", ignoreCase = true) == true -> {
                        "Series ID not found. This series cannot be opened."
                    }
                    e.message?.contains("Cannot parse series ID", ignoreCase = true) == true -> {
                        "Series ID not found. This series cannot be opened."
                    }
                    // Reached only when none of the message checks above matched.
                    e is UnknownHostException || e is SocketTimeoutException -> {
                        "Network error. Please check your internet connection."
                    }
                    else -> {
                        "Failed to load series information: ${e.message ?: "Unknown error"}"
                    }
                }

                _state.update {
                    it.copy(
                        isLoading = false,
                        error = userMessage
                    )
                }
            }
        }
    }

    /**
     * Load episodes for M3U series by querying the database
     * Series episodes are stored as channels with similar titles
     */
    private suspend fun loadM3USeriesInfo(seriesChannel: Channel) {
        // The database query and regex work run on the IO dispatcher. Each state update below
        // switches back to Main.
        withContext(Dispatchers.IO) {
            try {
                timber.d("Loading M3U series episodes for: ${seriesChannel.title}")

                // Extract series name from title (remove episode info)
                val seriesName = extractSeriesName(seriesChannel.title)
                timber.d("Extracted series name: $seriesName")

                // Query channels in the same category
                // Load ALL channels without pagination restrictions
                val allChannels = channelRepository.getChannelsByCategory(
                    seriesChannel.playlistUrl,
                    seriesChannel.category,
                    Int.MAX_VALUE
                )

                // Filter for series episodes with matching series name
                val episodes = allChannels.filter { channel ->
                    val isSeriesLike = channel.url.contains("/series/", ignoreCase = true) ||
                            Regex("[Ss]\\d+[Ee]\\d+|\\d+x\\d+|[Ee]pisode").containsMatchIn(channel.title)

                    if (!isSeriesLike) return@filter false

                    val channelSeriesName = extractSeriesName(channel.title)
                    // Both titles go through the same stripping, so "Show S01E01" and "show -
                    // S01E02" both reduce to "show" and match case-insensitively.
                    channelSeriesName.equals(seriesName, ignoreCase = true)
                }

                timber.d("Found ${episodes.size} episodes for series: $seriesName from ${allChannels.size} category channels")

                if (episodes.isNotEmpty()) {
                    // Group episodes by season
                    val episodesBySeason = mutableMapOf<String, MutableList<XtreamEpisode>>()

                    episodes.forEach { channel ->
                        // Try to extract season and episode numbers from title
                        val seasonEpisode = parseEpisodeInfo(channel.title)

                        if (seasonEpisode != null) {
                            // For example, "Show S02E07" gives season 2, episode 7, and is filed
                            // under the map key "2".
                            val (seasonNum, episodeNum) = seasonEpisode
                            val seasonKey = seasonNum.toString()

                            val episode = XtreamEpisode(
                                id = channel.id.toString(),
                                episodeNum = episodeNum,
                                title = channel.title,
                                containerExtension = channel.url.substringAfterLast('.', "mp4"),
                                info = null,
                                season = seasonNum
                            )

                            episodesBySeason.getOrPut(seasonKey) { mutableListOf() }.add(episode)
                        } else {
                            // If no season info, add to season 1
                            val episode = XtreamEpisode(
                                id = channel.id.toString(),
                                episodeNum = null,
                                title = channel.title,
                                containerExtension = channel.url.substringAfterLast('.', "mp4"),
                                season = 1
                            )
                            // Titles with no parsable numbers go into season "1" with a null
                            // episode number.
                            episodesBySeason.getOrPut("1") { mutableListOf() }.add(episode)
                        }
                    }

                    // Sort episodes within each season
                    episodesBySeason.values.forEach { it.sortBy { ep -> ep.episodeNum ?: 0 } }

                    // Create series info
                    val seriesInfo = XtreamSeriesInfo(
                        null,
                        XtreamSeriesDetail(
                            seriesName,
                            seriesChannel.cover,
                            "Series loaded from M3U playlist",
                            null,
                            null,
                            seriesChannel.category,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        ),
                        episodesBySeason
                    )

                    // The episodes map is keyed by season, so its size here is the number of
                    // seasons.
                    timber.d("M3U series loaded: ${seriesInfo.episodes?.size} seasons")

                    withContext(Dispatchers.Main) {
                        _state.update {
                            it.copy(
                                channel = seriesChannel,
                                seriesInfo = seriesInfo,
                                isLoading = false,
                                error = null
                            )
                        }
                    }
                } else {
                    // Shown when no category channel survives both the series-like filter and the
                    // name comparison.
                    withContext(Dispatchers.Main) {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                error = "No episodes found for this series."
                            )
                        }
                    }
                }

            } catch (e: Exception) {
                // Errors here are handled inside this function and never reach loadSeriesInfo's
                // catch, so the friendlier message mapping there does not apply to them.
                timber.e(e, "Failed to load M3U series")
                withContext(Dispatchers.Main) {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            error = "Failed to load series episodes: ${e.message}"
                        )
                    }
                }
            }
        }
    }

    /**
     * Extract series name from episode title
     * Examples:
     *   "Game of Thrones - S01E01" -> "Game of Thrones"
     *   "Breaking Bad S02E05" -> "Breaking Bad"
     */
    private fun extractSeriesName(title: String): String {
        // The patterns run in order, and each cuts from its marker to the end of the title. For
        // example, "Show - Episode 5 Finale" is left unchanged by the first two patterns, and the
        // third reduces it to "Show". "Show 1x01 Pilot" becomes "Show". A title with no marker
        // comes back trimmed and otherwise unchanged.
        return title
            .replace(Regex("\\s*[-–—]\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")  // " - S01E01..." (with or without space after -)
            .replace(Regex("\\s*[Ss]\\d+\\s*[Ee]\\d+.*"), "")           // " S01E01..." (without dash)
            .replace(Regex("\\s*[-–—]\\s*[Ee](?:pisode)?\\s*\\d+.*", RegexOption.IGNORE_CASE), "") // " - Episode 5..."
            .replace(Regex("\\s*\\d+x\\d+.*"), "")                      // " 1x01..."
            .replace(Regex("\\s*[-–—]\\s*$"), "")                       // trailing " -"
            .trim()
    }

    /**
     * Parse season and episode numbers from title
     * Examples:
     *   "Game of Thrones S01E05" -> Pair(1, 5)
     *   "Breaking Bad 2x03" -> Pair(2, 3)
     */
    private fun parseEpisodeInfo(title: String): Pair<Int, Int>? {
        // Try S01E05 format - allow optional spaces between S and E, and E and number
        val seasonEpisodeRegex = Regex("[Ss](\\d+)\\s*[Ee](\\d+)")
        // The S/E form is tried first, and spaces are allowed between the two numbers, so "S01
        // E05" gives (1, 5). A number too large for Int makes the whole function return null
        // instead of trying the next format.
        seasonEpisodeRegex.find(title)?.let { match ->
            val season = match.groupValues[1].toIntOrNull() ?: return null
            val episode = match.groupValues[2].toIntOrNull() ?: return null
            return Pair(season, episode)
        }

        // Try 1x01 format
        val xFormatRegex = Regex("(\\d+)x(\\d+)")
        // Reached only when no S/E match exists. The first "digits x digits" run in the title is
        // used, for example "Show 2x03" gives (2, 3).
        xFormatRegex.find(title)?.let { match ->
            val season = match.groupValues[1].toIntOrNull() ?: return null
            val episode = match.groupValues[2].toIntOrNull() ?: return null
            return Pair(season, episode)
        }

        // Try Episode 5 format (assume season 1)
        val episodeRegex = Regex("[Ee](?:pisode)?\\s*(\\d+)", RegexOption.IGNORE_CASE)
        // Case-insensitive, and it matches "E" or "Episode" followed by digits. For example, "Show
        // episode 12" gives (1, 12), with the season always set to 1.
        episodeRegex.find(title)?.let { match ->
            val episode = match.groupValues[1].toIntOrNull() ?: return null
            return Pair(1, episode)
        }

        // The caller treats null as "season 1, no episode number".
        return null
    }

    /**
     * Reloads the id from saved state, not any id passed to an earlier loadSeriesInfo call.
     */
    fun retry() {
        channelId?.let { id ->
            loadSeriesInfo(id)
        }
    }
}
