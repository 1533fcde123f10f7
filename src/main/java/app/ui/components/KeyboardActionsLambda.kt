package app.ui.components

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** Keyboard action callback: either move focus down or clear the focus. */
class KeyboardActionsLambda(
    private val focusManager: FocusManager,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(
        p1: KeyboardActionScope,
    ) {
        // Kinds 1 and 4 move focus to the next field below; any other kind clears focus.
        when (kind) {
            1, 4 -> focusManager.moveFocus(FocusDirection.Down)
            else -> focusManager.clearFocus()
        }
    }
}
