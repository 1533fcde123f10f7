package app.ui.components

import app.player.PlaybackController

/**
 * player may be null; keepScreenOn stays true unless a caller passes false.
 */
data class PlayerState(
    val player: PlaybackController?,
    val clipMode: Int,
    val keepScreenOn: Boolean = true
)
