/*
 * A draw modifier that paints horizontal gradients from a colour to transparent over the start and
 * end of its content.
 */
package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

enum class FadingEdge { Start, End }

/** Fades the content into [color] along the given edges. */
fun Modifier.fadingEdges(color: Color, edges: List<FadingEdge>): Modifier = drawWithContent {
    drawContent()
    // Each fade is 24dp, capped at half the width: at density 2 on 60px of content it is 30px, not
    // 48px, so two fades meet without overlapping.
    val width = 24.dp.toPx().coerceAtMost(size.width / 2)
    if (FadingEdge.Start in edges) {
        drawRect(Brush.horizontalGradient(listOf(color, Color.Transparent), 0f, width), size = size.copy(width = width))
    }
    if (FadingEdge.End in edges) {
        drawRect(
            Brush.horizontalGradient(listOf(Color.Transparent, color), size.width - width, size.width),
            topLeft = Offset(size.width - width, 0f),
            size = size.copy(width = width),
        )
    }
}
