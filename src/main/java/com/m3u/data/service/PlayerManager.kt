package com.m3u.data.service

import androidx.media3.common.Format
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

    /** The tracks the device can play, by track type, and the one the user chose of each type. */
    val tracks: StateFlow<Map<Int, List<Format>>>
    val selectedFormats: StateFlow<Map<Int, Format>>

    suspend fun play(command: MediaCommand)

    /** Prepares the current channel again. */
    suspend fun replay()

    /** The user's choice of a track; it holds when the channel is prepared again. */
    fun chooseTrack(type: Int, format: Format)

    /** Drops the user's choice for the type: the player picks again. */
    fun clearTrack(type: Int)

    /** Stops playback and frees the player. */
    fun release()
}
