package app.chat.ui

import app.browser.SyncViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Lets the view model's polling loop run as a block inside a caller's coroutine.
 */
@JvmInline
value class ScopeContinuation(
    private val scope: SyncViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Never returns normally; it only ends when the coroutine is cancelled.
        scope.pollRepository()
    }
}
