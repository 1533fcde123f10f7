package app.ui.theme

import androidx.compose.ui.text.font.FontFamily

/** The font of the player's overlines. */
val DisplayFontFamily: FontFamily = FontFamily.SansSerif
