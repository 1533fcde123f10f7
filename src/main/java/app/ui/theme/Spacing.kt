package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's spacing steps, none to largest (the readable form of the compiled Spacing.java). */
@Immutable
data class Spacing(
    val none: Dp,
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val extraLarge: Dp,
    val largest: Dp,
) {
    /** The gap between items in a row or column. */
    val itemSpacing: Dp get() = small

    companion object {
        val Normal = Spacing(0.dp, 4.dp, 8.dp, 16.dp, 24.dp, 32.dp, 40.dp)
        val Compact = Spacing(0.dp, 2.dp, 6.dp, 12.dp, 16.dp, 24.dp, 32.dp)
    }
}
