/*
 * Sends a ticket reply on the repository's IO dispatcher and refreshes the view model only when
 * the reply reports success.
 */
package app.chat.ui

import app.playlist.PlaylistSyncRepository
import app.playlist.replyTicket
import kotlinx.coroutines.withContext

internal suspend fun ConditionalRefreshCoroutine(
    viewModel: ChatViewModel,
    ticketId: Int,
    value: String,
    mode: Boolean
) {
    val repo = viewModel.repository
    // The repository must be a PlaylistSyncRepository; any other type throws ClassCastException
    // here.
    val success = withContext((repo as PlaylistSyncRepository).ioDispatcher) {
        repo.replyTicket(ticketId, value, mode)
    }
    if (success) {
        viewModel.refresh()
    }
}
