package app.chat.ui

import app.playlist.DynamicGame
import app.playlist.updateAdminGames
import kotlinx.coroutines.CoroutineScope

class RefreshIfNeeded(
    private val viewModel: AccountViewModel,
    private val items: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the update call so the flag stays on while the update runs.
        viewModel.isUpdating.value = true
        if (viewModel.playlistRepository.updateAdminGames(items.filterIsInstance<DynamicGame>())) {
            viewModel.refresh()
        } else {
            // Refreshing resets the flag itself, so it is only cleared here on failure.
            viewModel.isUpdating.value = false
        }
    }
}
