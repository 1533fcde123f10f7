/*
 * Builds the body shown inside an animated-visibility transition: it resolves unspecified colors
 * against the Material theme, fills a rectangular box with the background, provides the content
 * color, and hands the caller's content, modifier and focus requester to SlotContent index 0,
 * which wraps them in a focusable Box. The focus request runs from an effect, after the
 * composition that attaches the requester.
 */
package app.transition

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.takeOrElse
import app.functions.a5_2

class ChatScreenKt(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val focusRequester: FocusRequester,
    private val modifier: Modifier,
    private val content: @Composable BoxScope.() -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Keyed on Unit, the effect starts once when this enters composition and is not relaunched
        // on recomposition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }

        // Unspecified colors fall back to the theme's background and onBackground
        val finalBg = backgroundColor.takeOrElse { MaterialTheme.colorScheme.background }
        // For example, Color.Unspecified becomes onBackground, and any specified color is kept as
        // given.
        val finalContent = contentColor.takeOrElse { MaterialTheme.colorScheme.onBackground }

        // Clipping to RectangleShape keeps the drawBehind fill inside the box bounds.
        Box(
            modifier = Modifier
                .clip(RectangleShape)
                .drawBehind { drawRect(finalBg) }
                .then(Modifier)
        ) {
            CompositionLocalProvider(
                a5_2.a provides D1.f_2(0),
                LocalContentColor provides finalContent,
                content = SlotContent(0, content, modifier, focusRequester)
            )
        }
    }
}
