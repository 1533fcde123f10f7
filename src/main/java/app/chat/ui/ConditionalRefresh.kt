package app.chat.ui

import kotlinx.coroutines.CoroutineScope

class ConditionalRefresh(
    private val viewModel: AccountViewModel,
    private val items: List<*>,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Refreshes only when the update reports success; otherwise nothing more happens.
        if (viewModel.playlistRepository.updateAdminPlaylists(items)) {
            viewModel.refresh()
        }
    }
}
