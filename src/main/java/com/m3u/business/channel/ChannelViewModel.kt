package com.m3u.business.channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.work.WorkManager
import app.auth.FavouritesSync
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import com.m3u.data.service.PlayerManager
import com.m3u.data.worker.ProgrammeReminder
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The channel being played: its stored row (favourite, hidden) and the player's state. */
@HiltViewModel
class ChannelViewModel @Inject constructor(
    private val channelRepository: ChannelRepository,
    private val playerManager: PlayerManager,
    programmeRepository: ProgrammeRepository,
    private val workManager: WorkManager,
    private val favouritesSync: FavouritesSync
) : ViewModel() {
    val channel: StateFlow<Channel?> = playerManager.channel
        .flatMapLatest { channel -> channel?.let { channelRepository.observe(it.id) } ?: flowOf(null) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The channel's programme on air and the one after it, from its playlist's EPG sources. */
    val nowNext: StateFlow<Pair<Programme?, Programme?>> = channel
        .flatMapLatest { channel -> channel?.let { programmeRepository.observeProgrammes(it) } ?: flowOf(emptyList()) }
        .map { programmes ->
            val now = System.currentTimeMillis()
            programmes.firstOrNull { it.start <= now && now < it.end } to programmes.firstOrNull { it.start > now }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null to null)

    val player: StateFlow<Player?> = playerManager.player
    val playbackState: StateFlow<Int> = playerManager.playbackState
    val playbackException: StateFlow<PlaybackException?> = playerManager.playbackException

    fun favourite() {
        val channel = channel.value ?: return
        // Flips the stored mark and tells the panel backend (sync_favourites.php) for the saved login.
        viewModelScope.launch { favouritesSync.syncChannel(channel.id) }
    }

    fun hide() {
        val channel = channel.value ?: return
        viewModelScope.launch { channelRepository.hide(channel.id, !channel.hidden) }
    }

    /** A notification at the programme's start. */
    fun remind(programme: Programme) = ProgrammeReminder.enqueue(workManager, programme)

    // Leaving the channel screen ends playback.
    override fun onCleared() {
        playerManager.release()
    }
}
