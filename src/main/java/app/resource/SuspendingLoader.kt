/*
 * Serializes catalog loads through a shared Mutex, so concurrent loadCatalog callers suspend until
 * the previous load finishes.
 */
package app.resource

import app.settings.Settings2
import app.ui.TaskDispatcher
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.EmptyCoroutineContext

internal class SuspendingLoader(
    val session: Session,
    val settings: Settings2,
    private val flow: Mutex,
    private val logger: Logger2
) {
    // Runs the blocking load as an interruptible call while holding the lock.
    suspend fun loadCatalog(): ChatScreenKt {
        flow.lock()
        try {
            return runInterruptible(EmptyCoroutineContext, TaskDispatcher(this, 13))
        } finally {
            // Unlocking in finally frees the mutex even when the call throws or the coroutine is
            // cancelled.
            flow.unlock()
        }
    }
}
