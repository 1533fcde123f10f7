package app.chat.ui

import kotlinx.coroutines.CoroutineScope

class RefreshIfNeeded(
    private val viewModel: AccountViewModel,
    private val items: List<*>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Set before the update call so the flag stays on while the update runs.
        viewModel.isUpdating.value = true
        if (viewModel.playlistRepository.updateAdminGames(items)) {
            viewModel.refresh()
        } else {
            // Refreshing resets the flag itself, so it is only cleared here on failure.
            viewModel.isUpdating.value = false
        }
    }
}
