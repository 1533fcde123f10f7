/*
 * Fades in and out as state.visible flips, and hands the given content color down to everything
 * drawn inside.
 */
package app.overlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.transition.OverlayState

/** Draws the overlay's content on a scrim while the overlay is visible. */
@Composable
fun OverlayHost(
    state: OverlayState,
    modifier: Modifier = Modifier,
    scrimColor: Color,
    contentColor: Color,
    content: @Composable () -> Unit,
) {
    AnimatedVisibility(visible = state.visible, enter = fadeIn(), exit = fadeOut()) {
        // The caller's modifier comes after fillMaxSize and the background, so padding it adds
        // insets the content but not the scrim.
        Box(Modifier.fillMaxSize().background(scrimColor).then(modifier)) {
            // Material icons and text inside read LocalContentColor, so they take contentColor
            // unless given their own.
            CompositionLocalProvider(LocalContentColor provides contentColor, content = content)
        }
    }
}
