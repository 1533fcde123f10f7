/*
 * Renders a skip button inside an animated visibility scope, with the direction fixed by the kind
 * given at construction: 0 gives Previous and any other value gives Next.
 */
package app.interaction

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.controls.SkipButton
import app.transition.OverlayState

class AnimatedNavigation(
    private val navigator: OverlayState,
    private val content: () -> Unit,
    private val kind: Int
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        when (kind) {
            0 -> SkipButton(navigator, SkipDirection.Previous, content, null, false)
            else -> SkipButton(navigator, SkipDirection.Next, content, null, false)
        }
    }
}
