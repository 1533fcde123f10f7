/*
 * Draws one ticket reply as a card with a small Share icon beside the message, styled by whether
 * the reply is marked as coming from an admin. Admin replies tint the icon with the theme's error
 * color and show the message alone. Other replies use a fixed hard-coded color for both the icon
 * and a "USER REPLY:" caption placed above the message.
 */
package app.chat.ui

import app.ui.theme.Spacing
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TicketReplyCard(message: String, isAdmin: Boolean, spacing: Spacing) {
    // Both branches share the same card, row padding and 16 dp icon; only the tint, the caption
    // and the text padding differ.
    if (isAdmin) {
        Card {
            Row(
                modifier = Modifier.padding(spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Share,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = MaterialTheme.colorScheme.error
                )
                Text(
                    message,
                    modifier = Modifier.padding(start = spacing.small),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    } else {
        Card {
            Row(
                modifier = Modifier.padding(spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Share,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFFF57F17)
                )
                // Caption and message stack vertically here, and unlike the admin branch the text
                // gets no start padding, so it sits directly against the icon.
                Column {
                    Text("USER REPLY:", color = Color(0xFFF57F17), style = MaterialTheme.typography.labelSmall)
                    Text(message, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
