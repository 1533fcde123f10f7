package app.ui.components

import androidx.compose.ui.text.font.FontFamily

/** The families of body text and captions. */
object AppFonts {
    val Body: FontFamily = FontFamily.Default
    val Caption: FontFamily = FontFamily.SansSerif
}
