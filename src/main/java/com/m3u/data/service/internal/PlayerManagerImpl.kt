package com.m3u.data.service.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.m3u.core.architecture.preferences.PreferencesKeys
import com.m3u.core.architecture.preferences.flowOf
import com.m3u.data.database.dao.WatchHistoryDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.WatchHistory
import com.m3u.data.database.model.copyXtreamEpisode
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * Plays channels with one Media3 ExoPlayer, made on the first play and freed on release. Audio and
 * subtitle tracks follow the current profile's languages; release records how far the profile
 * watched the channel.
 */
class PlayerManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val channelRepository: ChannelRepository,
    private val settings: DataStore<Preferences>,
    private val profileRepository: ProfileRepository,
    private val watchHistoryDao: WatchHistoryDao
) : PlayerManager {
    private val ioCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val _player = MutableStateFlow<ExoPlayer?>(null)
    override val player: StateFlow<Player?> = _player.asStateFlow()

    private val _channel = MutableStateFlow<Channel?>(null)
    override val channel: StateFlow<Channel?> = _channel.asStateFlow()

    private val _playbackState = MutableStateFlow(Player.STATE_IDLE)
    override val playbackState: StateFlow<Int> = _playbackState.asStateFlow()

    private val _playbackException = MutableStateFlow<PlaybackException?>(null)
    override val playbackException: StateFlow<PlaybackException?> = _playbackException.asStateFlow()

    // The profile whose languages pick the tracks, and whether they were picked for this channel.
    private var profile: Profile? = null
    private var tracksChosen = false

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            _playbackState.value = playbackState
        }

        override fun onPlayerError(error: PlaybackException) {
            _playbackException.value = error
        }

        override fun onTracksChanged(tracks: Tracks) {
            chooseTracks(tracks)
        }
    }

    override suspend fun play(command: MediaCommand) {
        val channel = when (command) {
            is MediaCommand.Common -> channelRepository.get(command.channelId)
            is MediaCommand.XtreamEpisode -> channelRepository.get(command.channelId)?.copyXtreamEpisode(command.episode)
        } ?: return
        val profile = profileRepository.get(settings.flowOf(PreferencesKeys.CURRENT_PROFILE_ID).first())
        withContext(Dispatchers.Main) {
            val player = _player.value ?: ExoPlayer.Builder(context).build().also {
                it.addListener(listener)
                _player.value = it
            }
            this@PlayerManagerImpl.profile = profile
            tracksChosen = false
            _channel.value = channel
            _playbackException.value = null
            player.setMediaItem(MediaItem.fromUri(channel.url))
            player.playWhenReady = true
            player.prepare()
        }
    }

    override fun release() {
        val player = _player.value ?: return
        val channel = _channel.value
        val history = channel?.let {
            WatchHistory(
                profileId = profile?.id ?: 0,
                channelId = it.id,
                progressMs = player.currentPosition,
                durationMs = player.duration.takeIf { duration -> duration != C.TIME_UNSET } ?: 0L,
                isCompleted = player.playbackState == Player.STATE_ENDED
            )
        }
        player.removeListener(listener)
        player.release()
        _player.value = null
        _channel.value = null
        _playbackState.value = Player.STATE_IDLE
        _playbackException.value = null
        // Without a profile there is no one to continue watching for.
        if (history != null && history.profileId != 0) {
            ioCoroutineScope.launch { watchHistoryDao.upsert(history) }
        }
    }

    private fun chooseTracks(tracks: Tracks) {
        val profile = profile ?: return
        val player = _player.value ?: return
        val audio = tracks.groups.filter { it.type == C.TRACK_TYPE_AUDIO }
        val subtitles = tracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
        if (tracksChosen || (audio.isEmpty() && subtitles.isEmpty())) return
        tracksChosen = true
        val preferred = ProfileTrackSelector.selectPreferredTracks(profile, audio.formats(), subtitles.formats())
        val overrides = listOfNotNull(
            preferred.audioFormat?.let { audio.overrideFor(it) },
            preferred.subtitleFormat?.let { subtitles.overrideFor(it) }
        )
        if (overrides.isEmpty()) return
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .apply { overrides.forEach(::setOverrideForType) }
            .build()
    }

    // Only tracks the device can play are offered.
    private fun List<Tracks.Group>.formats(): List<Format> =
        flatMap { group -> (0 until group.length).filter(group::isTrackSupported).map(group::getTrackFormat) }

    private fun List<Tracks.Group>.overrideFor(format: Format): TrackSelectionOverride? =
        firstNotNullOfOrNull { group ->
            (0 until group.length).firstOrNull { group.getTrackFormat(it) == format }
                ?.let { TrackSelectionOverride(group.mediaTrackGroup, it) }
        }
}
