package app.ui.components

import androidx.compose.ui.unit.sp

/** Font sizes of the text fields: the usual one and the compact one of multi-line fields. */
object TextInputDefaults {
    val FontSize = 16.sp
    val CompactFontSize = 14.sp
}
