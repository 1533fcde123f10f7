/*
 * Draws a previous or next skip icon button; a press first tells the overlay state to show, then
 * runs the caller's action, so skipping keeps the controls visible.
 */
package app.controls

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.SkipNext
import androidx.compose.material.icons.rounded.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.interaction.SkipDirection
import app.transition.OverlayState

/** Previous or next channel; a press keeps the overlay shown. */
@Composable
fun SkipButton(state: OverlayState, direction: SkipDirection, onClick: () -> Unit, modifier: Modifier?, disabled: Boolean) {
    // A null modifier falls back to the empty Modifier, and disabled maps to enabled = false, so a
    // disabled button ignores presses.
    IconButton(
        onClick = {
            state.show()
            onClick()
        },
        modifier = modifier ?: Modifier,
        enabled = !disabled,
    ) {
        // The direction picks both the icon and its spoken content description.
        when (direction) {
            SkipDirection.Previous -> Icon(Icons.Rounded.SkipPrevious, contentDescription = "Previous")
            SkipDirection.Next -> Icon(Icons.Rounded.SkipNext, contentDescription = "Next")
        }
    }
}
