package com.m3u.business.channel

import androidx.lifecycle.ViewModel
import androidx.media3.common.Format
import app.metrics.PlaybackStatus
import app.player.TrackFormat
import com.m3u.data.service.MediaCommand
import kotlinx.coroutines.flow.combine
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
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

    /** The channel's programme on air and the one after it, from its playlist's EPG sources, checked each second. */
    val nowNext: StateFlow<Pair<Programme?, Programme?>> = channel
        .flatMapLatest { channel -> channel?.let { programmeRepository.observeProgrammes(it) } ?: flowOf(emptyList()) }
        .flatMapLatest { programmes ->
            flow {
                while (true) {
                    val now = System.currentTimeMillis()
                    emit(programmes.firstOrNull { it.start <= now && now < it.end } to programmes.firstOrNull { it.start > now })
                    delay(1_000)
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null to null)

    /** The channel's programmes, for the guide. */
    val programmes: StateFlow<List<Programme>> = channel
        .flatMapLatest { channel -> channel?.let { programmeRepository.observeProgrammes(it) } ?: flowOf(emptyList()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The ids of the programmes with a reminder set. */
    val programmeReminderIds: StateFlow<List<Int>> = ProgrammeReminder.observeProgrammeIds(workManager)
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The channels beside the one playing: its playlist's category, hidden ones left out. */
    val channels: StateFlow<List<Channel>> = channel
        .map { it?.let { channel -> channel.playlistUrl to channel.category } }
        .flatMapLatest { key ->
            key?.let { (url, category) ->
                channelRepository.observeAllByPlaylistUrl(url).map { all -> all.filter { it.category == category && !it.hidden } }
            } ?: flowOf(emptyList())
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The tracks the player offers by type, and the one the user chose of each. */
    val formats: StateFlow<Map<Int, List<TrackFormat>>> = playerManager.tracks
        .map { tracks -> tracks.mapValues { (_, formats) -> formats.map(::TrackFormat) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    val selectedFormats: StateFlow<Map<Int, TrackFormat>> = playerManager.selectedFormats
        .map { selected -> selected.mapValues { (_, format) -> TrackFormat(format) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    val player: StateFlow<Player?> = playerManager.player
    val playbackState: StateFlow<Int> = playerManager.playbackState
    val playbackException: StateFlow<PlaybackException?> = playerManager.playbackException

    private val isPlaying = MutableStateFlow(false)
    private val isPlayingListener = object : Player.Listener {
        override fun onIsPlayingChanged(playing: Boolean) {
            isPlaying.value = playing
        }
    }

    init {
        viewModelScope.launch {
            var previous: Player? = null
            playerManager.player.collect { player ->
                previous?.removeListener(isPlayingListener)
                player?.addListener(isPlayingListener)
                isPlaying.value = player?.isPlaying == true
                previous = player
            }
        }
    }

    /** The player, its state, whether it plays and its error, for the overlay. */
    val playback: StateFlow<PlaybackStatus> = combine(player, playbackState, isPlaying, playbackException) { player, state, playing, error ->
        PlaybackStatus(player, state, playing, error)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackStatus(null, Player.STATE_IDLE, false, null))

    fun playOrPause() {
        val player = player.value ?: return
        player.playWhenReady = !player.playWhenReady
    }

    fun replay() {
        viewModelScope.launch { playerManager.replay() }
    }

    suspend fun play(channel: Channel) = playerManager.play(MediaCommand.Common(channel.id))

    /** The channel before (-1) or after (1) the one playing in [channels]. */
    fun skip(offset: Int) {
        val channels = channels.value
        val index = channels.indexOfFirst { it.id == channel.value?.id }
        val target = channels.getOrNull(index + offset) ?: return
        viewModelScope.launch { play(target) }
    }

    fun chooseTrack(type: Int, format: TrackFormat) = playerManager.chooseTrack(type, format.format)

    fun clearTrack(type: Int) = playerManager.clearTrack(type)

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

    fun onRemindProgramme(programme: Programme) = remind(programme)

    fun onCancelRemindProgramme(programme: Programme) = ProgrammeReminder.cancel(workManager, programme)

    /** PiP closed while in the background: playback ends. */
    fun onPipClosed() = playerManager.release()

    // Leaving the channel screen ends playback.
    override fun onCleared() {
        playerManager.release()
    }
}
