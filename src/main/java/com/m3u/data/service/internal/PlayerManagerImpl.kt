package com.m3u.data.service.internal

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.model.Channel
import com.m3u.data.service.MediaCommand
import com.m3u.data.service.PlayerManager
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** Plays channels with one Media3 ExoPlayer, made on the first play and freed on release. */
class PlayerManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val channelDao: ChannelDao
) : PlayerManager {
    private val _player = MutableStateFlow<ExoPlayer?>(null)
    override val player: StateFlow<Player?> = _player.asStateFlow()

    private val _channel = MutableStateFlow<Channel?>(null)
    override val channel: StateFlow<Channel?> = _channel.asStateFlow()

    private val _playbackState = MutableStateFlow(Player.STATE_IDLE)
    override val playbackState: StateFlow<Int> = _playbackState.asStateFlow()

    private val _playbackException = MutableStateFlow<PlaybackException?>(null)
    override val playbackException: StateFlow<PlaybackException?> = _playbackException.asStateFlow()

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            _playbackState.value = playbackState
        }

        override fun onPlayerError(error: PlaybackException) {
            _playbackException.value = error
        }
    }

    override suspend fun play(command: MediaCommand) {
        val channel = when (command) {
            is MediaCommand.Common -> channelDao.get(command.channelId)
        } ?: return
        withContext(Dispatchers.Main) {
            val player = _player.value ?: ExoPlayer.Builder(context).build().also {
                it.addListener(listener)
                _player.value = it
            }
            _channel.value = channel
            _playbackException.value = null
            player.setMediaItem(MediaItem.fromUri(channel.url))
            player.playWhenReady = true
            player.prepare()
        }
    }

    override fun release() {
        val player = _player.value ?: return
        player.removeListener(listener)
        player.release()
        _player.value = null
        _channel.value = null
        _playbackState.value = Player.STATE_IDLE
        _playbackException.value = null
    }
}
