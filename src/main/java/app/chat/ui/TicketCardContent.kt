/*
 * Renders one of three card bodies from untyped arguments that are cast by kind. For kinds 0 and
 * 1, first is a Spacing and second is a SupportTicket. For any other kind, first is a nullable
 * ImageVector and second is a MutableState holding a nullable enum. The packed color tints the
 * badge background and is forwarded to TicketBadgeContent, or it tints the icon.
 */
package app.chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import java.util.Locale

/**
 * Ticket card body. [kind] 0 shows the sender and priority, 1 shows the
 * last update time, anything else shows an optional tinted icon.
 * [color] holds a packed [Color] value.
 */
class TicketCardContent(
    private val kind: Int,
    private val first: Any?,
    private val second: Any,
    private val color: Long,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: Any, composer: Any, changed: Int) {
        when (kind) {
            0 -> {
                // toULong reinterprets the Long's bits as the ULong that Compose stores, so a
                // color packed into a Long round-trips exactly.
                val s = first as app.ui.theme.Spacing; val t = second as com.m3u.data.repository.playlist.SupportTicket; val c = Color(color.toULong())
                Column(modifier = Modifier.padding(s.medium)) {
                    // SpaceBetween pushes the subject to the start and the badge to the end. Top
                    // keeps both aligned at the top when the subject wraps.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text(text = t.subject, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                        // The badge background is the ticket color at 20% alpha. The raw packed
                        // Long goes to TicketBadgeContent, whose variant matches this card's kind.
                        Surface(shape = RoundedCornerShape(4.dp), color = c.copy(alpha = 0.2f)) {
                            TicketBadgeContent(t, color, 0)(currentComposer, 0)
                        }
                    }
                    // Only kind 0 shows the sender's email.
                    Text(text = "From: ${t.user_email}", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                    Spacer(modifier = Modifier.height(4.dp))
                    // The description is cut to two lines and ends with an ellipsis.
                    Text(text = t.description, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                    // Locale.ROOT keeps uppercasing independent of the device language, so "high"
                    // becomes "HIGH" even under a Turkish locale, where "i" would otherwise map to
                    // a dotted capital.
                    val priorityText = t.priority.uppercase(Locale.ROOT)
                    // The comparison is case-sensitive against the raw value, so only exactly
                    // "urgent" turns red; "Urgent" keeps the default color.
                    val priorityColor = if (t.priority == "urgent") Color.Red else MaterialTheme.colorScheme.onSurfaceVariant
                    // align(End) is available because this Text sits directly inside the Column's
                    // scope.
                    Text(text = "Priority: $priorityText", modifier = Modifier.align(Alignment.End).padding(top = 4.dp), color = priorityColor, style = MaterialTheme.typography.labelSmall)
                }
            }
            1 -> {
                val s = first as app.ui.theme.Spacing; val t = second as com.m3u.data.repository.playlist.SupportTicket; val c = Color(color.toULong())
                Column(modifier = Modifier.padding(s.medium)) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        Text(text = t.subject, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
                        Surface(shape = RoundedCornerShape(4.dp), color = c.copy(alpha = 0.2f)) {
                            TicketBadgeContent(t, color, 1)(currentComposer, 0)
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(text = t.description, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodyMedium)
                    // This falls back to created_at when updated_at is null. The value is printed
                    // as-is, with no date formatting.
                    Text(text = "Last updated: ${t.updated_at ?: t.created_at}", modifier = Modifier.padding(top = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f), style = MaterialTheme.typography.labelSmall)
                }
            }
            else -> {
                // The state's value is cast to a nullable enum. Its name becomes the content
                // description, and a null value gives no description.
                val icon = first as androidx.compose.ui.graphics.vector.ImageVector?; val desc = (second as androidx.compose.runtime.MutableState<*>).value as Enum<*>?
                if (icon != null) {
                    Row {
                        // alignByBaseline exists only in RowScope, which is why the single Icon is
                        // wrapped in a Row.
                        Icon(imageVector = icon, contentDescription = desc?.name, modifier = Modifier.alignByBaseline(), tint = Color(color.toULong()))
                    }
                }
            }
        }
    }
}
