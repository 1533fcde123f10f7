/*
 * Asks the controller for its next candidate right away on every invocation; the scope argument is
 * unused.
 */
package app.media.playback

import kotlinx.coroutines.CoroutineScope

class PlayerStateCollector(private val controller: SessionRevokeTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.nextCandidate()
    }
}
