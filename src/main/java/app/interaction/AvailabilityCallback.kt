package app.interaction

import androidx.compose.runtime.MutableState
import app.transition.OverlayState

/**
 * Copies each reported state into [`$visibleState`]. Once that state reads false, the overlay
 * is dismissed and [`$enabledState`] is cleared.
 */
class AvailabilityCallback(
    val `$overlayState`: OverlayState,
    val `$visibleState`: MutableState<Boolean>,
    val `$enabledState`: MutableState<Boolean>
) : k2.a_2<Y1.q_2> {

    override fun accept(info: Y1.q_2) {
        val tracker = info
        `$visibleState`.value = tracker.a
        val isFullyShown = `$visibleState`.value
        if (!isFullyShown) {
            // A later true report updates the visible state but never sets [`$enabledState`] back
            // to true. Only a false report changes it.
            `$overlayState`.dismiss()
            `$enabledState`.value = false
        }
    }
}
