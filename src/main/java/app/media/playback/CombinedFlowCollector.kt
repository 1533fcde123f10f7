/*
 * Combines three values read through PreferenceValueReader for indices 1, 2 and 3 and passes each
 * combined triple to onEmit after casting it to Long, Boolean, Boolean. The scope argument is
 * unused, and collecting suspends the caller until it is cancelled.
 */
package app.media.playback

import app.state.observeAsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class CombinedFlowCollector(
    private val controller: SessionRevokeTask,
    private val onEmit: suspend (Long, Boolean, Boolean) -> Unit,
) : suspend (CoroutineScope) -> Unit {

    /**
     * combine emits nothing until each of the three flows has emitted at least once, and a reader
     * yielding another type makes the casts throw ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards every combination of the three observed values until cancelled.
        combine(
            observeAsFlow(PreferenceValueReader(controller, 1)),
            observeAsFlow(PreferenceValueReader(controller, 2)),
            observeAsFlow(PreferenceValueReader(controller, 3)),
        ) { longValue, firstFlag, secondFlag ->
            onEmit(longValue as Long, firstFlag as Boolean, secondFlag as Boolean)
        }.collect { }
    }
}
