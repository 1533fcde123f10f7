package com.m3u.core.foundation.ui

import androidx.compose.ui.graphics.Color

/** Accent colours for small marks (the dark/light mode icon). */
enum class SugarColors(val color: Color) {
    Tee(Color(0xFF26A69A)),
    Yellow(Color(0xFFF5C518))
}
