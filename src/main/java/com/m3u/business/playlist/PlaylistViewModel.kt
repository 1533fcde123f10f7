/*
 * Finds the playlist named by the url route argument. Its channels, the search query and the sort
 * order are combined into one map grouped by category, recomputed whenever any of the three
 * changes. favourite and hide read the channel afresh and flip its flag, and the repository flow
 * then refreshes the map.
 */
package com.m3u.business.playlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.text.SortOrder
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** A playlist's channel screen: its channels by category, searched and sorted; favourite and hide. */
@HiltViewModel
class PlaylistViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val channelRepository: ChannelRepository,
    playlistRepository: PlaylistRepository,
) : ViewModel() {
    /**
     * checkNotNull throws at construction when the route has no url.
     */
    private val url: String = checkNotNull(savedStateHandle["url"])

    /**
     * This is null until the playlists load, and it stays null if no playlist has this url.
     */
    val playlist: StateFlow<Playlist?> = playlistRepository.observeAll()
        .map { playlists -> playlists.find { it.url == url } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val searchQuery = MutableStateFlow("")
    val sortOrder = MutableStateFlow(SortOrder.UNSPECIFIED)

    /** The channels not hidden, by category in the playlist's order. */
    val channels: StateFlow<Map<String, List<Channel>>> = combine(
        channelRepository.observeAllByPlaylistUrl(url),
        searchQuery,
        sortOrder
    ) { all, query, order ->
        val found = all.filter { !it.hidden && it.title.contains(query.trim(), ignoreCase = true) }
        // A blank query matches every title, because every string contains the empty string. For
        // example, with titles Beta and alpha, ASC gives alpha then Beta because the comparison is
        // lower-cased. RECENTLY orders by descending id, and UNSPECIFIED keeps the repository's
        // order.
        val sorted = when (order) {
            SortOrder.ASC -> found.sortedBy { it.title.lowercase() }
            SortOrder.DESC -> found.sortedByDescending { it.title.lowercase() }
            SortOrder.RECENTLY -> found.sortedByDescending { it.id }
            SortOrder.UNSPECIFIED -> found
        }
        // groupBy keeps the sorted order within each category and orders categories by their first
        // channel, so the sort order also changes the category order.
        sorted.groupBy { it.category }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    fun onSearchQueryChange(query: String) {
        searchQuery.value = query
    }

    fun onSortOrderChange(order: SortOrder) {
        sortOrder.value = order
    }

    fun favourite(id: Int) {
        viewModelScope.launch {
            val channel = channelRepository.get(id) ?: return@launch
            // Flips the stored flag; an id with no channel does nothing.
            channelRepository.favouriteOrUnfavourite(id, !channel.favourite)
        }
    }

    fun hide(id: Int) {
        viewModelScope.launch {
            val channel = channelRepository.get(id) ?: return@launch
            // Same read-then-flip pattern for the hidden flag; the hidden channel then drops out
            // of channels.
            channelRepository.hide(id, !channel.hidden)
        }
    }
}
