package com.m3u.smartphone.ui.business.latest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.channel.ChannelRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for the Latest Added screen.
 * 
 * This ViewModel is responsible for:
 * - Loading latest added media content (movies or series) from the database
 * - Providing state updates to the UI layer
 * - Supporting retry operations
 * 
 * @param channelRepository Repository for accessing channel data
 * @param savedStateHandle Handle for navigation arguments
 */
@HiltViewModel
class LatestAddedViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    
    private val timber = Timber.tag("LatestAddedViewModel")
    
    // Get content type from navigation arguments
    private val contentType: String = savedStateHandle.get<String>("contentType") ?: "MOVIES"
    
    // UI State
    private val _state = MutableStateFlow(LatestAddedState())
    val state: StateFlow<LatestAddedState> = _state.asStateFlow()
    
    init {
        // This runs once per ViewModel instance, so recreating the screen under the same instance
        // does not reload.
        loadLatestContent()
    }
    
    /**
     * Loads the latest added content based on content type.
     * Called both on initialization and when refreshing.
     */
    private fun loadLatestContent() {
        viewModelScope.launch {
            _state.value = _state.value.copy(isLoading = true, error = null)
            try {
                // Int.MAX_VALUE asks for every row, not a page. An unrecognised content type
                // yields an empty list rather than an error.
                val channels = when (contentType) {
                    "MOVIES" -> channelRepository.getLatestAddedMovies(Int.MAX_VALUE)
                    "SERIES" -> deduplicateSeries(
                        channelRepository.getLatestAddedSeries(Int.MAX_VALUE)
                    )
                    else -> emptyList()
                }
                
                timber.d("Loaded ${channels.size} latest $contentType")
                
                _state.value = _state.value.copy(
                    channels = channels,
                    isLoading = false
                )
            } catch (e: Exception) {
                timber.e(e, "Failed to load latest content")
                _state.value = _state.value.copy(
                    isLoading = false,
                    error = e.message ?: e.toString()
                )
            }
        }
    }

    /**
     * Groups episodes by relationId (series ID) and returns one channel per series,
     * keeping the episode with the highest id as the representative.
     * Results are sorted by id descending.
     */
    private fun deduplicateSeries(channels: List<Channel>): List<Channel> {
        // An episode without relationId forms its own group. Groups are never empty, so mapNotNull
        // drops nothing. For example, ids 3 and 7 with relationId 1, plus id 5 without one, give
        // [7, 5].
        return channels
            .groupBy { it.relationId ?: it.id }
            .mapNotNull { (_, episodes) ->
                episodes.maxByOrNull { it.id }
            }
            .sortedByDescending { it.id }
    }
    
    /**
     * Refreshes the content list.
     */
    fun retry() {
        // Each call launches a new coroutine without cancelling earlier ones, so whichever load
        // finishes last sets the state.
        loadLatestContent()
    }
}
