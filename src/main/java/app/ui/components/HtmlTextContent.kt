/*
 * Renders an HTML string as styled text inside a padded, centered box, where the compact flag
 * shrinks the minimum width, padding, line height and font size together.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.Spacing

/**
 * The colors parameter supplies only the two padding values, and compact chooses between them.
 */
class HtmlTextContent(private val compact: Boolean, private val colors: Spacing, private val htmlBody: String, private val contentColor: Color) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Box(
            modifier = Modifier
                .sizeIn(minWidth = if (!compact) 48.dp else 32.dp)
                .padding(if (compact) colors.compactPadding else colors.regularPadding),
            contentAlignment = Alignment.Center
        ) {
            // The HTML is parsed each time this block runs, so a new htmlBody shows on the next
            // recomposition.
            val annotatedString = AnnotatedString.fromHtml(htmlBody)

            // Compact text is 12sp on a 14sp line and regular text is 14sp on a 16sp line, so both
            // keep a 2sp gap; contentColor replaces the theme color.
            Text(
                text = annotatedString,
                color = contentColor,
                lineHeight = if (!compact) 16.sp else 14.sp,
                style = MaterialTheme.typography.bodyLarge.copy(fontSize = if (!compact) 14.sp else 12.sp)
            )
        }
    }
}
