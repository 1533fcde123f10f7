package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The least height and the shape of a tinted row. */
object TintedContentDefaults {
    val MinHeight = 48.dp
    val Shape: Shape = RoundedCornerShape(16.dp)
}
