/*
 * Re-points the selection at the fresh ticket with the same id in the list. If that ticket is
 * gone, the selection becomes null; if nothing is selected, nothing changes.
 */
package app.chat.ui

class SelectedTicketSync(private val selected: androidx.compose.runtime.MutableState<com.m3u.data.repository.playlist.SupportTicket?>, private val tickets: androidx.compose.runtime.MutableState<List<com.m3u.data.repository.playlist.SupportTicket>>) {
    operator fun invoke() {
        val current = selected.value ?: return
        selected.value = tickets.value.firstOrNull { it.id == current.id }
    }
}
