/*
 * Adds a ticket's thread to a lazy list in one of two layouts: a summary inside a rounded
 * surfaceVariant surface followed by a reply card per reply, or a header card followed by a reply
 * item per reply. Both emit one leading item and then one item for each entry in ticket.replies.
 */
package app.chat.ui

import app.ui.theme.Spacing
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.m3u.data.repository.playlist.SupportTicket

fun LazyListScope.ticketThreadList(ticket: SupportTicket, spacing: Spacing) {
    item {
        Surface(
            modifier = Modifier.padding(bottom = spacing.medium),
            shape = RoundedCornerShape(12),
            color = MaterialTheme.colorScheme.surfaceVariant
        ) {
            TicketSummary(ticket, spacing)
        }
    }
    // Items are given no key, so they are identified by position.
    items(ticket.replies) { reply ->
        TicketReplyCard(reply.message, reply.is_admin, spacing)
    }
}

fun LazyListScope.ticketRepliesList(ticket: SupportTicket, spacing: Spacing) {
    item { TicketHeaderCard(ticket, spacing) }
    items(ticket.replies) { reply ->
        TicketReplyItem(reply)
    }
}
