/*
 * For kind 0 it builds a gradient brush from the area and the cache scope's size, then returns
 * what sc.b gives for an AreaDrawLambda holding that brush. Any other kind draws eight rounded
 * spokes around the point (r, r) and returns Unit.
 */
package app.compose2

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope

import gradient.gradientBounds
import gradient.gradientBrush
import gradient.gradientColors

import kotlin.math.cos
import kotlin.math.sin

// kind 0 draws a gradient area from the cache scope; any other kind draws an 8-spoke spinner
class SpinnerDrawer(
    private val color: Color,
    private val state: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val sc = scope as CacheDrawScope
                val area = state as GradientArea
                val brush = gradientBrush(gradientColors(color, area), area, gradientBounds(sc.size, area))
                return sc.b(AreaDrawLambda(0, brush, area))
            }
            else -> {
                val drawScope = scope as DrawScope
                val rotationState = state as State<Int>
                val dotCount = 8
                val dotAngle = 360.0 / dotCount
                // Only the width is read, so the centre and both axes use half the width.
                val r = (drawScope.size.width / 2).toDouble()
                val innerR = r * 0.5
                // Stroke width is 0.32 of the radius, and round caps extend each end by half that
                // width.
                val dotSz = (r * 0.32).toFloat()
                for (i in 1..dotCount) {
                    val angle = Math.toRadians(i * dotAngle)
                    // Each spoke runs from radius innerR out to r; i=2 gives 90°, so it goes from
                    // (r, r/2) to (r, 0), y falling because screen y grows downward.
                    val cx = r + (r - innerR) * cos(angle)
                    val cy = r - (r - innerR) * sin(angle)
                    // Alpha shifts with the rotation state so the spokes fade in turn
                    val alpha = (rotationState.value + i).toFloat() / dotCount % 1f
                    drawScope.drawLine(
                        color = color.copy(alpha = alpha),
                        start = Offset(cx.toFloat(), cy.toFloat()),
                        end = Offset((r + r * cos(angle)).toFloat(), (r - r * sin(angle)).toFloat()),
                        strokeWidth = dotSz,
                        cap = StrokeCap.Round
                    )
                }
                return Unit
            }
        }
    }
}
