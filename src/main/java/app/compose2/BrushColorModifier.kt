/*
 * Animates brushColor, remembers a DispatchLambda2 built from colors and that animation, and
 * returns what J0.g_2.e gives for Modifier and it.
 */
package app.compose2

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

import app.ui.DispatchLambda2

fun Modifier.brushColorModifier(
    colors: List<Color>,
    brushColor: Color
): Modifier = composed {
    val animatedColor = animateColorAsState(brushColor, label = "brushColor")
    // Keyed on the State object, not its value, so animation frames don't rebuild it.
    val brush = remember(colors, animatedColor, 56f) {
        DispatchLambda2(29, colors, animatedColor)
    }
    J0.g_2.e(Modifier, brush)
}
