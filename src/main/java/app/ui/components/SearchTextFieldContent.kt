/*
 * Draws the decoration box around a text field's inner field: a shape-clipped background with a
 * focus border, a minimum height of 56 dp and padding that depends on singleLine. While the value
 * is empty, a dimmed placeholder is drawn in the same box, over the inner field.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.modifier.focusBorder

/** Decorates the search input: clipped background, focus border, padding and a placeholder while empty. */
@Composable
fun SearchTextFieldContent(
    shape: Shape,
    backgroundColor: Color,
    interactionSource: MutableInteractionSource,
    singleLine: Boolean,
    value: String,
    textColor: Color,
    placeholder: String,
    fontSize: TextUnit,
    innerTextField: @Composable () -> Unit,
) {
    // clip comes before background so the fill follows the shape; focusBorder receives the same
    // shape so the border matches.
    Box(
        modifier = Modifier
            .clip(shape)
            .background(backgroundColor)
            .focusBorder(interactionSource, shape = shape)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .padding(
                start = 12.dp,
                top = if (singleLine) 0.dp else 12.5.dp,
                end = 12.dp,
                bottom = if (singleLine) 2.5.dp else 12.5.dp,
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        innerTextField()
        // Drawn after innerTextField, so the placeholder lies on top of it and disappears once any
        // character is typed.
        if (value.length == 0) {
            Text(
                placeholder,
                color = textColor.copy(alpha = 0.35f),
                fontSize = fontSize,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            )
        }
    }
}
