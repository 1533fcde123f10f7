package app.chat.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.m3u.data.repository.playlist.SupportTicket
import kotlinx.coroutines.CoroutineScope

/**
 * Uploads the picked file for the selected support ticket, then refreshes the view model.
 */
internal class SupportTicketUploader(
    val viewModel: ChatViewModel,
    val uri: Uri,
    val ticket: MutableState<SupportTicket?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Throws if no ticket is selected or its id is null. The id is read when invoked, not when
        // constructed.
        val ticketId: Int = ticket.value!!.id!!
        viewModel.repository.uploadTicketAttachment(uri, ticketId, true)
        // Runs only after the upload returns. A throwing upload skips the refresh.
        viewModel.refreshTickets()
    }

}
