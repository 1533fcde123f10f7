package app.chat.ui

import androidx.compose.runtime.MutableState
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.delay

// Counts elapsed seconds while an engine is present
internal suspend fun engineTimerCoroutine(engineState: MutableState<RtcEngine?>, elapsedState: MutableState<Long>) {
    // If the engine is cleared during a delay, one more second is still added before the loop sees
    // null.
    while (engineState.value != null) {
        delay(1000)
        elapsedState.value++
    }
}
