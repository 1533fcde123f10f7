/*
 * Adapts updatePlaylistTitle to a plain suspend () -> Unit, calling it with the captured url and
 * title.
 */
package app.playlist.repository

internal class UpdatePlaylistTitleLambda(
    private val repository: PlaylistRepository,
    private val url: String,
    private val title: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.updatePlaylistTitle(url, title)
    }
}
