package app.chat.ui

import androidx.compose.runtime.MutableState
import com.m3u.data.repository.playlist.SupportTicket
import kotlinx.coroutines.CoroutineScope

// Helper class to sync selectedTicket with updated tickets list
internal class TicketSelectionSync(
    val selectedTicket: MutableState<SupportTicket?>,
    val tickets: MutableState<List<SupportTicket>>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused. Matching is by id only, so an edited ticket with the same id replaces
     * the stale instance.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (selectedTicket.value != null) {
            // Replaced by the ticket with the same id, or cleared if it is gone
            selectedTicket.value = tickets.value.firstOrNull { it.id == selectedTicket.value!!.id }
        }
    }
}
