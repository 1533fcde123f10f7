/*
 * Removes key from the owner's active keys only while it is listed in pendingRemovals, then clears
 * that pending entry.
 */
package app.transition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class KeyRemover(
    private val owner: TransitionTracker,
    private val key: Any,
) {
    suspend fun CoroutineScope.invoke() {
        delay(0)
        if (owner.pendingRemovals.containsKey(key)) {
            owner.activeKeys.value = owner.activeKeys.value - key
        }
        owner.pendingRemovals.remove(key)
    }
}
