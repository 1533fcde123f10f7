package app.transition

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether the player's overlay (titles and controls) is shown over the video. */
@Stable
class OverlayState(visible: Boolean = true) {
    var visible by mutableStateOf(visible)
        private set

    fun show() {
        visible = true
    }

    fun hide() {
        visible = false
    }

    fun toggle() {
        visible = !visible
    }
}
