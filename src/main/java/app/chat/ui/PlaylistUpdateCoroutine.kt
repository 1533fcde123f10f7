/*
 * Runs updateTicketStatus with the id and title on the repository's IO dispatcher, then refreshes
 * the view model only when that call returns true.
 */
package app.chat.ui

import app.playlist.PlaylistSyncRepository
import app.playlist.updateTicketStatus
import kotlinx.coroutines.withContext

internal suspend fun playlistUpdateCoroutine(viewModel: AccountViewModel, playlistId: Int, title: String) {
    val repository = viewModel.repository as PlaylistSyncRepository
    val updated = withContext(repository.ioDispatcher) { repository.updateTicketStatus(playlistId, title) }
    if (updated) viewModel.refresh()
}
