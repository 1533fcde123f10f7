/*
 * Passes only the UserPlaylist elements of a mixed list to updateAdminPlaylists and calls the view
 * model's refresh only when that update returns true.
 */
package app.chat.ui

import app.playlist.updateAdminPlaylists
import com.m3u.data.repository.playlist.UserPlaylist
import kotlinx.coroutines.CoroutineScope

class ConditionalRefresh(
    private val viewModel: AccountViewModel,
    private val items: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.playlistRepository.updateAdminPlaylists(items.filterIsInstance<UserPlaylist>())) {
            viewModel.refresh()
        }
    }
}
