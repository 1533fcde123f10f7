package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import palette.ColorEntry

/** The blur behind dimmed content; none is provided unless a screen blurs. */
data class BlurState(val radius: Dp = 16.dp)

val LocalBlurState = staticCompositionLocalOf<BlurState?> { null }

/** The app's animation durations in milliseconds. */
data class Durations(val immediately: Int = 0, val fast: Int = 200, val medium: Int = 600, val slow: Int = 800, val extraSlow: Int = 1200)

val LocalDuration = staticCompositionLocalOf { Durations() }

/**
 * The colours of the palette's entry [index]: its colour as primary, the pair's other entry as
 * secondary; a light entry gives a light scheme. A disabled one is greyed.
 */
fun themeColorScheme(index: Int, enabled: Boolean): ColorScheme {
    val entry = ColorPalette.COLORS[index % ColorPalette.COLORS.size] as ColorEntry
    val pair = ColorPalette.COLORS[(index xor 1) % ColorPalette.COLORS.size] as ColorEntry
    val alpha = if (enabled) 1f else 0.38f
    val primary = Color(0xFF000000.toInt() or entry.rgb).copy(alpha = alpha)
    val secondary = Color(0xFF000000.toInt() or pair.rgb).copy(alpha = alpha)
    return if (entry.isLight) lightColorScheme(primary = primary, secondary = secondary)
    else darkColorScheme(primary = primary, secondary = secondary)
}
