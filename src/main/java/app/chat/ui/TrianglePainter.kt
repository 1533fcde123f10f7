/*
 * Draws a filled triangular tail for a chat bubble, used as a function applied to a DrawScope.
 */
package app.chat.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Small triangle on the right edge (or the left edge) of the bubble, 18dp above its bottom.
internal class TrianglePainter(
    private val pointingUp: Boolean,
    private val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        with(p1) {
            val w = 8.dp.toPx()
            val h = 10.dp.toPx()
            // cy is the triangle's top, and the shape spans 10dp downward. Its tip therefore sits
            // 13dp above the bottom edge and its lower corner 8dp above it.
            val cy = size.height - 18.dp.toPx()
            val path = Path()
            // When true, the tail sits on the right edge with its tip 8dp past the width, outside
            // the bounds. When false, it is mirrored to the left of x = 0.
            if (pointingUp) {
                val cx = size.width
                path.moveTo(cx, cy)
                path.lineTo(cx + w, cy + h / 2f)
                path.lineTo(cx, cy + h)
            } else {
                val cx = 0f
                path.moveTo(cx, cy)
                path.lineTo(cx - w, cy + h / 2f)
                path.lineTo(cx, cy + h)
            }
            path.close()
            drawPath(path, color)
        }
    }
}
