/*
 * Waits delayMillis, then drops ChatComposables.EXPANDED from the owner's active keys if it is
 * still pending removal.
 */
package app.transition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import app.ui.components.ChatComposables

class ExpandedKeyRemover(
    private val delayMillis: Long,
    private val owner: TransitionTracker,
) {
    suspend fun CoroutineScope.invoke() {
        delay(delayMillis)
        ensureActive()
        // A key whose pending entry was withdrawn during the wait stays active.
        if (owner.pendingRemovals.containsKey(ChatComposables.EXPANDED)) {
            owner.activeKeys.value = owner.activeKeys.value - ChatComposables.EXPANDED
        }
        owner.pendingRemovals.remove(ChatComposables.EXPANDED)
    }
}
