package app.ui.modifier

import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Draws a ripple of [color] inside [shape] for the presses of [interactionSource]. */
fun Modifier.rippleOverlay(interactionSource: MutableInteractionSource, color: Color, shape: Shape): Modifier =
    clip(shape).indication(interactionSource, ripple(color = color))
