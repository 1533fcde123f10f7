package app.playlist.repository

/**
 * Captures the repository, url and title when built, so the update can be passed on as a plain
 * suspend () -> Unit.
 */
internal class UpdatePlaylistTitleLambda(
    private val repository: PlaylistRepository,
    private val url: String,
    private val title: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.updatePlaylistTitle(url, title)
    }
}
