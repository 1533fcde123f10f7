/*
 * Uploads a chosen file to the currently selected ticket on the repository's IO dispatcher. Once
 * the upload returns, it refreshes the view model.
 */
package app.chat.ui

import app.playlist.TicketUploader
import kotlinx.coroutines.withContext

class AttachmentUploadJob(private val viewModel: ChatViewModel, private val uri: android.net.Uri, private val selectedTicket: androidx.compose.runtime.MutableState<com.m3u.data.repository.playlist.SupportTicket?>) {
    suspend operator fun invoke() {
        // This throws if no ticket is selected or if the selected ticket's id is null.
        val ticketId = selectedTicket.value!!.id!!
        withContext(viewModel.repository.ioDispatcher) { TicketUploader(viewModel.repository, uri, ticketId, enabled = false).upload() }
        viewModel.refresh()
    }
}
