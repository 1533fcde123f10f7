package app.ui.components

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/** Stores the new visibility in [label]; hiding waits 800 ms first. */
class DelayedVisibility(
    val label: androidx.compose.runtime.MutableState<Boolean>,
) {

    /**
     * Showing applies at once.
     */
    suspend operator fun invoke(flag: Boolean) {
        if (!flag) {
            // Only hiding waits, so a caller that cancels during the delay keeps it visible.
            delay(800.milliseconds)
        }
        label.value = flag
    }
}
