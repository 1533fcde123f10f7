/*
 * Wraps content in a box that handles taps and long presses and shows a ripple driven by the given
 * interaction source; only the long press is gated by enabled, while taps go straight to onClick.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class OutlinedCardContent(
    private val textStyle: MutableInteractionSource,
    private val cardState: Any,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
    private val onLongClick: () -> Unit,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Keyed on cardState and onClick, so a new click handler is used when either of them
        // changes.
        val onClickState = remember(cardState, onClick) { onClick }
        // enabled is checked when the press happens, and because it is also a key, the wrapper is
        // rebuilt whenever it changes.
        val onLongClickState = remember(enabled, cardState, onLongClick) { { if (enabled) onLongClick() } }

        Box(
            modifier = Modifier.combinedClickable(
                interactionSource = textStyle,
                indication = ripple(),
                onLongClick = onLongClickState,
                onClick = onClickState
            )
        ) {
            content()
        }
    }
}
