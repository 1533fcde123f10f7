/*
 * Holds an optional player, a clip mode and a keep-screen-on flag.
 */
package app.ui.components

import androidx.media3.common.Player as PlaybackController

data class PlayerState(
    val player: PlaybackController?,
    val clipMode: Int,
    val keepScreenOn: Boolean = true
)
