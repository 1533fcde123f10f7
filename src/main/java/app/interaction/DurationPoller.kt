/*
 * Writes the current session's duration into the collector as a non-negative value until polling
 * stops, then resets it to -1.
 */
package app.interaction

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.metrics.PlaybackStatus
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
* Polls the player's duration every 50 ms while polling is enabled, then publishes -1.
*/
internal class DurationPoller(
    private val enabled: Boolean,
    private val playback: PlaybackStatus,
    private val pollingEnabled: State<Boolean>,
) {
    suspend fun collect(collector: MutableState<Long>) {
        while (enabled && pollingEnabled.value) {
            delay(50)
            // abs turns a negative duration positive; with no session, -1 is written instead.
            collector.value = playback.session?.let { abs(it.duration) } ?: -1L
        }
        collector.value = -1L
    }
}
