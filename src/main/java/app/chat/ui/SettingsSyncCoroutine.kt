package app.chat.ui

import app.playlist.FetchAdminAlert
import app.playlist.FetchAdminGames
import app.playlist.FetchAdminMedia
import app.playlist.FetchAdminPlaylists
import app.playlist.FetchAdminUsers
import app.playlist.FetchAllTickets
import app.playlist.FetchDynamicGames
import app.playlist.FetchMyTickets
import app.playlist.PlaylistSyncRepository
import app.playlist.VipListFetcher
import kotlinx.coroutines.withContext

internal suspend fun SettingsSyncCoroutine(viewModel: ChatViewModel) {
    // busyState covers the whole sync and is cleared only after the last fetch returns.
    viewModel.busyState.value = true
    val repo = viewModel.repository
    // The repository must be a PlaylistSyncRepository, or this cast throws.
    val dispatcher = (repo as PlaylistSyncRepository).ioDispatcher
    if (viewModel.readyState.value) {
        // Fetches run one after another; each result is stored after its IO call returns.
        viewModel.composerFocusTrigger.value = withContext(dispatcher) { FetchAdminUsers(repo) }
        viewModel.playlistsState.value = withContext(dispatcher) { FetchAdminPlaylists(repo) }
        viewModel.loadingState.value = withContext(dispatcher) { FetchAdminAlert(repo) }
        viewModel.sessionState.value = withContext(dispatcher) { FetchAdminMedia(repo) }
        viewModel.layoutBusyState.value = withContext(dispatcher) { FetchAllTickets(repo) }
        viewModel.confirmAction.value = withContext(dispatcher) { FetchAdminGames(repo) }
    } else {
        // This branch leaves playlistsState, loadingState and sessionState holding their earlier
        // values.
        viewModel.composerFocusTrigger.value = withContext(dispatcher) { VipListFetcher(repo) }
        viewModel.layoutBusyState.value = withContext(dispatcher) { FetchMyTickets(repo) }
        viewModel.confirmAction.value = withContext(dispatcher) { FetchDynamicGames(repo) }
    }
    viewModel.busyState.value = false
}
