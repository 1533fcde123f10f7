/*
 * Deletes the playlist identified by the stored url through the view model's playlist repository,
 * suspending until that call returns.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope

class StringTaskCoroutine(
    private val repository: AccountViewModel,
    private val url: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        repository.playlistRepository.deletePlaylist(url)
    }
}
