package app.browser

import androidx.compose.runtime.MutableState
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CallTimerLambda(
    private val engine: MutableState<RtcEngine?>,
    private val elapsedSeconds: MutableState<Long>
) : suspend (CoroutineScope) -> Unit {
    // Counts one second at a time for as long as an engine is set
    override suspend fun invoke(scope: CoroutineScope) {
        // Without an engine at the start, nothing is ever counted.
        if (engine.value != null) {
            delay(1000)
            while (true) {
                // Counted before the null check, so clearing the engine at 2.5 s still yields 3.
                elapsedSeconds.value += 1
                if (engine.value == null) break
                delay(1000)
            }
        }
    }
}
