/*
 * Renders a small labeled card: a caption-sized label above a larger title-styled message, both
 * centered horizontally in a column padded by the small spacing value.
 */
package app.chat.ui

import app.ui.theme.Spacing
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun TicketMessageCard(label: String, message: String, color: Color, spacing: Spacing) {
    Card {
        Column(
            modifier = Modifier.padding(spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(label, style = MaterialTheme.typography.labelSmall)
            // Only the message takes the caller's color; the label keeps the default content
            // color.
            Text(message, color = color, style = MaterialTheme.typography.titleMedium)
        }
    }
}
