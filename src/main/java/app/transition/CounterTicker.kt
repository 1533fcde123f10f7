package app.transition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Increments the owner's tick counter once per second until cancelled
class CounterTicker(private val owner: TransitionTracker) {
    suspend fun CoroutineScope.invoke() {
        // The loop ends only through cancellation, which delay raises.
        while (true) {
            delay(1000L)
            owner.ticks.longValue += 1L
        }
    }
}
