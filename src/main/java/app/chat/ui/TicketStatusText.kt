/*
 * Shows a ticket's status string in uppercase as a small label in the given color, padded by a
 * fixed 6 dp horizontally and 2 dp vertically.
 */
package app.chat.ui

import com.m3u.data.repository.playlist.SupportTicket
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun TicketStatusText(ticket: SupportTicket, color: Color) {
    // Kotlin's uppercase() uses the root locale, so "open" becomes "OPEN" whatever the device
    // language.
    Text(
        text = ticket.status.uppercase(),
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
        color = color,
        style = MaterialTheme.typography.labelSmall,
    )
}
