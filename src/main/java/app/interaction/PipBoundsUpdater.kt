/*
 * Enters picture-in-picture with the current video bounds, but only when PiP is enabled, the
 * auto-PiP setting is on and the player is not muted. Before entering, it calls hide on the
 * overlay state.
 */
package app.interaction

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import app.metrics.PlaybackStatus
import app.player.PlayerActions
import app.prefs.AuthSettings
import app.transition.OverlayState

class PipBoundsUpdater(
    private val settings: AuthSettings,
    private val pipHelper: OverlayState,
    private val rectCallback: PlayerActions,
    private val windowState: MutableState<PlaybackStatus>,
    private val pipEnabled: MutableState<Boolean>,
    private val muted: MutableState<Boolean>
) {

    operator fun invoke() {
        val videoRect = windowState.value.bounds
        // All three conditions are read from shared state at call time, and if any of them fails
        // nothing happens.
        if (pipEnabled.value && settings.autoPipEnabled() && !muted.value) {
            pipHelper.hide()
            // An empty video rect falls back to a 1920x1080 area.
            val screen = videoRect.takeIf { !it.isEmpty } ?: Rect(0, 0, 1920, 1080)
            rectCallback.enterPictureInPicture(screen)
        }
    }
}
