package app.interaction

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.metrics.PlaybackStatus
import kotlinx.coroutines.delay

/**
* Polls the player's current position every 50 ms while polling is enabled, then publishes -1.
*/
internal class PositionPoller(
    private val enabled: Boolean,
    private val playback: PlaybackStatus,
    private val pollingEnabled: State<Boolean>,
) {
    /**
     * Same cadence as duration polling, but the position is published unchanged. -1 means no
     * session.
     */
    suspend fun collect(collector: MutableState<Long>) {
        while (enabled && pollingEnabled.value) {
            delay(50)
            collector.value = playback.session?.currentPosition ?: -1L
        }
        // Marks polling as stopped. It is skipped if the coroutine is cancelled inside delay.
        collector.value = -1L
    }
}
