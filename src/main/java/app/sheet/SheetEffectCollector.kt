package app.sheet

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * contentState is read at call time, so a replaced block runs next.
 */
class SheetEffectCollector(
    val contentState: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // runs the block currently held by the state
        val block = contentState.value as suspend () -> Unit
        block()
    }
}
