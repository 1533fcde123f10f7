package app.ui.components

import androidx.compose.ui.unit.Dp

/** A scroll indicator's width at rest and while dragged. */
data class ScrollbarWidth(val thin: Dp, val thick: Dp)
