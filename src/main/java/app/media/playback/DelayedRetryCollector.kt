/*
 * Waits three seconds and then asks the controller for its next candidate; cancelling the caller
 * during the delay skips that call.
 */
package app.media.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class DelayedRetryCollector(private val controller: SessionRevokeTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(3.seconds)
        controller.nextCandidate()
    }
}
