package app.playlist.repository

/**
 * Captures the repository, url and new url when built, so the update can be passed on as a plain
 * suspend () -> Unit.
 */
internal class UpdatePlaylistUrlLambda(
    private val repository: PlaylistRepository,
    private val url: String,
    private val newUrl: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.updatePlaylistUrl(url, newUrl)
    }
}
