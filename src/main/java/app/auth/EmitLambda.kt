package app.auth

import kotlinx.coroutines.flow.FlowCollector

/**
 * Fallback emission after an upstream failure. [caseIndex] 0 and 4 emit `null`,
 * every other case emits an empty list.
 */
internal class EmitLambda(
    private val caseIndex: Int,
    private val collector: FlowCollector<Any?>,
) {
    suspend operator fun invoke() {
        // Only 0 and 4 map to null, so collectors must handle both null and an empty list.
        when (caseIndex) {
            0, 4 -> collector.emit(null)
            else -> collector.emit(emptyList<Any?>())
        }
    }}
