/*
 * Each refresh stores one direct-kind selector, built from the username and password, in the
 * container's main playlist repository.
 */
package app.playlist

import app.AppContainer
import app.playlist.model.ChannelSelector
import app.playlist.model.EntryKind

internal class ProfileRefresher(
    private val repository: AppContainer,
    private val username: String,
    private val password: String,
) {
    suspend fun refresh() {
        val repo = repository.playlistRepository
        repo.savePlaylist(ChannelSelector(username, password, EntryKind.Direct))
    }
}
