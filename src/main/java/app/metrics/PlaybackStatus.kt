package app.metrics

import android.graphics.Rect
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

/** The player as the overlay, the pollers and the PiP bounds read it. */
data class PlaybackStatus(
    val session: Player?,
    val playbackState: @Player.State Int,
    val isPlaying: Boolean,
    val error: PlaybackException?,
    val bounds: Rect = Rect(),
)
