/*
 * Copies the rotation state's current scale into both axes of a graphics layer; mode 0 uses it
 * unchanged, and any other mode multiplies it by 0.8.
 */
package app.chat.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.lambda.RotationState

class GraphicsScaleLayer(
    private val state: RotationState,
    private val mode: Int,
) {
    operator fun invoke(layer: GraphicsLayerScope) {
        when (mode) {
            0 -> {
                layer.scaleX = state.scale.value
                layer.scaleY = state.scale.value
            }
            else -> {
                // For example, a scale of 1.0 becomes 0.8 on both axes, and 1.5 becomes 1.2.
                layer.scaleX = state.scale.value * 0.8f
                layer.scaleY = state.scale.value * 0.8f
            }
        }
    }
}
