package com.m3u.business.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.service.PlayerManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The channel being played: its stored row (favourite, hidden) and the player's state. */
@HiltViewModel
class ChannelViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val playerManager: PlayerManager
) : ViewModel() {
    val channel: StateFlow<Channel?> = playerManager.channel
        .flatMapLatest { channel -> channel?.let { channelRepository.observe(it.id) } ?: flowOf(null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val player: StateFlow<Player?> = playerManager.player
    val playbackState: StateFlow<Int> = playerManager.playbackState
    val playbackException: StateFlow<PlaybackException?> = playerManager.playbackException

    fun favourite() {
        val channel = channel.value ?: return
        viewModelScope.launch { channelRepository.favouriteOrUnfavourite(channel.id, !channel.favourite) }
    }

    fun hide() {
        val channel = channel.value ?: return
        viewModelScope.launch { channelRepository.hide(channel.id, !channel.hidden) }
    }

    // Leaving the channel screen ends playback.
    override fun onCleared() {
        playerManager.release()
    }
}
