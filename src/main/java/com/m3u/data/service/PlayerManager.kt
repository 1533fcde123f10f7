package com.m3u.data.service

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.StateFlow

/** The one player of the app: what it plays and how far it has come. */
interface PlayerManager {
    val player: StateFlow<Player?>
    val channel: StateFlow<Channel?>
    val playbackState: StateFlow<@Player.State Int>
    val playbackException: StateFlow<PlaybackException?>

    suspend fun play(command: MediaCommand)

    /** Stops playback and frees the player. */
    fun release()
}
