package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.FontFamily

/** The font of times and labels in the guide. */
val AccentFontFamily: FontFamily = FontFamily.Monospace

/** The animation duration scale the screens animate with. */
val Motion = staticCompositionLocalOf { 1f }
