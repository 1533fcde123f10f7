/*
 * Reloads the chat view model's lists from the repository, holding busyState true while it runs.
 * When readyState is true it fetches the admin users, playlists, alert, media, all tickets and
 * games. Otherwise it fetches a VIP user list, the caller's own tickets and dynamic games. Each
 * fetch runs on the repository's IO dispatcher one after another, and each result is written to
 * state back on the calling context.
 */
package app.chat.ui

import app.playlist.fetchAdminAlert
import app.playlist.fetchAdminGames
import app.playlist.fetchAdminMedia
import app.playlist.fetchAdminPlaylists
import app.playlist.fetchAdminUsers
import app.playlist.fetchAllTickets
import app.playlist.FetchDynamicGames
import app.playlist.fetchMyTickets
import app.playlist.PlaylistSyncRepository
import app.playlist.VipListFetcher
import kotlinx.coroutines.withContext

internal suspend fun SettingsSyncCoroutine(viewModel: ChatViewModel) {
    viewModel.busyState.value = true
    val repo = viewModel.repository
    val dispatcher = (repo as PlaylistSyncRepository).ioDispatcher
    // readyState is read once, so a change during the sync does not switch branches.
    if (viewModel.readyState.value) {
        viewModel.usersState.value = withContext(dispatcher) { repo.fetchAdminUsers() }
        viewModel.playlistsState.value = withContext(dispatcher) { repo.fetchAdminPlaylists() }
        viewModel.alertState.value = withContext(dispatcher) { repo.fetchAdminAlert() }
        viewModel.mediaResponseState.value = withContext(dispatcher) { repo.fetchAdminMedia() }
        viewModel.ticketsState.value = withContext(dispatcher) { repo.fetchAllTickets() }
        viewModel.gamesState.value = withContext(dispatcher) { repo.fetchAdminGames() }
    } else {
        // This branch leaves playlistsState, alertState and mediaResponseState holding their earlier
        // values.
        viewModel.usersState.value = withContext(dispatcher) { VipListFetcher(repo)() }
        viewModel.ticketsState.value = withContext(dispatcher) { repo.fetchMyTickets() }
        viewModel.gamesState.value = withContext(dispatcher) { FetchDynamicGames(repo)() }
    }
    // isUpdating is cleared only after every fetch in the chosen branch has returned.
    viewModel.isUpdating.value = false
    viewModel.busyState.value = false
}
