/*
 * After an 800 ms pause, seeks the session to the stored position. A null position returns at once
 * without waiting.
 */
package app.interaction

import app.metrics.PlaybackStatus
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun positionSync(
    positionState: State<Long?>,
    trackRef: PlaybackStatus,
) {
    val position = positionState.value ?: return
    delay(800)
    trackRef.session?.seekTo(position)
}
