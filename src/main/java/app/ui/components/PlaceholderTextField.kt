/*
 * Builds the decoration around a text field: a clipped, colored row with an interaction-driven
 * border that holds a floating placeholder above the inner field. While the field is unfocused and
 * empty, the placeholder sits centered at 14sp. Otherwise it animates up by 10dp and shrinks to
 * 12sp, and the inner field is pushed down by the same amount so the two do not collide. Both
 * children share one box that is start-aligned and vertically centered.
 */
package app.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifiers.interactionBorder

class PlaceholderTextField(private val shape: Shape, private val containerColor: Color, private val textStyle: MutableInteractionSource, private val placeholderColor: Color, private val inputText: String, private val placeholderText: String, private val focusedState: MutableState<Boolean>) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(
            modifier = Modifier
                .clip(shape)
                .background(containerColor)
                .interactionBorder(textStyle, shape = shape),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .interactionBorder(textStyle, shape = shape)
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp)
                    .padding(start = 15.dp, end = 15.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Reading the state here makes this block recompose whenever focus changes.
                val isTypingOrError = focusedState.value
                // An empty inputText is the only condition besides lack of focus that keeps the
                // placeholder down.
                val isEmpty = inputText.length <= 0

                // The placeholder moves up and shrinks once the field is focused or filled
                val y by animateDpAsState(
                    targetValue = if (!isTypingOrError && isEmpty) 0.dp else (-10).dp,
                    label = "placeholder-translation-y"
                )

                // The animated Float becomes sp only when it is applied, so during the change it
                // passes through values such as 13f, drawn as 13sp.
                val fontSize by animateFloatAsState(
                    targetValue = if (!isTypingOrError && isEmpty) 14f else 12f,
                    label = "placeholder-font-size"
                )

                // The placeholder is still drawn at 35% alpha when text is present; it is only
                // raised, not hidden.
                Text(
                    text = placeholderText,
                    modifier = Modifier.graphicsLayer { translationY = y.toPx() },
                    color = placeholderColor.copy(alpha = 0.35f),
                    fontSize = fontSize.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // A top padding of -y follows the animation: y=0dp gives no padding and y=-10dp
                // gives 10dp. Because graphicsLayer moves the placeholder only when it is drawn
                // and not in layout, this padding is what keeps the input below the raised
                // placeholder.
                Box(
                    modifier = Modifier
                        .padding(top = -y)
                        .fillMaxWidth()
                        .heightIn(min = 18.dp)
                ) {
                    innerTextField()
                }
            }
        }
    }
}
