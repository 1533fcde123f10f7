/*
 * Holds the channel screen's state as StateFlows built in viewModelScope from repository, player
 * and preference flows. Callers write sortIndex, query and offset; sort and channels follow the
 * index, while query and offset drive a separate paged search. Properties initialise in
 * declaration order, so each derived flow must stay below the flows it reads.
 */
package app.shortcut

import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel.ChannelRepository
import app.delegate.DelegateBinder
import app.delegate.ViewModelDelegate
import app.media.MediaRepository
import app.model.Channel
import app.player.PlayerManager
import app.playlist.PlaylistRepository
import app.preferences.Preferences
import app.ui.text.Loading
import app.ui.text.SortOrder
import app.util.asResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ChannelListViewModel(
    val playlistRepository: PlaylistRepository,
    val channelRepository: ChannelRepository,
    val mediaRepository: MediaRepository,
    playerManager: PlayerManager,
    preferences: Preferences,
    ioDispatcher: CoroutineDispatcher,
    delegate: ViewModelDelegate
) : ViewModel() {

    init {
        DelegateBinder.bind(delegate, DelegateBinder.DEFAULT)
    }

    // The player's channel, exposed only while the preference is on.
    val playingChannel: StateFlow<Channel?> = combine(
        snapshotFlow { preferences.showPlayingChannel }
            .flowOn(ioDispatcher)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), false),
        playerManager.channel
    ) { enabled, channel -> if (enabled) channel else null }
        .flowOn(ioDispatcher)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    /**
     * A value in sortIndex is a position in this list, so 2 selects DESC; reordering the list
     * changes what stored indices mean.
     */
    val sortModes = listOf(
        SortOrder.UNSPECIFIED,
        SortOrder.ASC,
        SortOrder.DESC,
        SortOrder.RECENTLY
    )

    /**
     * Must stay below sortModes.size; a value such as 4 makes the lookup in sort throw.
     */
    val sortIndex: MutableStateFlow<Int> = MutableStateFlow(0)

    val sort: StateFlow<SortOrder> = sortIndex
        .map { sortModes[it] }
        .flowOn(ioDispatcher)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SortOrder.UNSPECIFIED)

    /**
     * Only ASC and DESC reorder, by title; UNSPECIFIED and RECENTLY keep the repository's order.
     * Collectors see Loading until the first combined value.
     */
    val channels = combine(channelRepository.observeAll(), sort) { all, order ->
        when (order) {
            SortOrder.ASC -> all.sortedBy { it.title }
            SortOrder.DESC -> all.sortedByDescending { it.title }
            else -> all
        }
    }
        .asResource()
        .flowOn(ioDispatcher)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Loading)

    val query: MutableStateFlow<String?> = MutableStateFlow(null)

    val offset: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * flatMapLatest cancels the running search whenever query or offset changes, so only the
     * newest pair emits; Lazily keeps sharing from the first collector until viewModelScope ends.
     */
    val pagedChannels = combine(query, offset) { q, o -> q to o }
        .flatMapLatest { (q, o) -> channelRepository.search(q, o).asResource() }
        .stateIn(viewModelScope, SharingStarted.Lazily, Loading)

}
