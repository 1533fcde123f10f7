/*
 * Shows a support ticket's description as medium body text inside a full-width card filled with
 * the theme's surfaceVariant color. The card's vertical padding comes from the small spacing value
 * supplied by the caller.
 */
package app.chat.ui

import app.ui.theme.Spacing
import com.m3u.data.repository.playlist.SupportTicket
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

@Composable
fun TicketHeaderCard(ticket: SupportTicket, spacing: Spacing) {
    // Vertical padding spaces stacked cards apart in a list, while the text inside uses the larger
    // medium spacing.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = spacing.small),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Text(
            text = ticket.description,
            modifier = Modifier.padding(spacing.medium),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
