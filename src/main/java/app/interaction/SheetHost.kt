package app.interaction

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.transition.OverlayState

/** A button of the player's overlay; a press keeps the overlay shown. */
@Composable
internal fun SheetHost(state: OverlayState, icon: ImageVector, onClick: () -> Unit, label: String) {
    IconButton(onClick = {
        state.show()
        onClick()
    }) {
        Icon(icon, contentDescription = label)
    }
}
