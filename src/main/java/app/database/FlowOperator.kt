/*
 * Adapts source to a Flow. Cases 1 to 3 emit each element of an Iterable, Sequence or Array in
 * order, case 4 emits source once, and case 0 or any other value delegates to the source's own
 * collect, wrapping the collector in IndexedCollector with 0 or 19.
 */
package app.database

import K9.v0_2
import app.flow.FlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the values of the wrapped source; caseIndex selects how the source is read
class FlowOperator(
    val source: Any?,
    val caseIndex: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseIndex) {
            0 -> @Suppress("UNCHECKED_CAST") (source as FlowSource<Any?>).collect(IndexedCollector(collector, 0))
            1 -> @Suppress("UNCHECKED_CAST") for (item in source as Iterable<Any?>) { collector.emit(item) }
            2 -> @Suppress("UNCHECKED_CAST") for (item in (source as Sequence<Any?>).iterator()) { collector.emit(item) }
            3 -> @Suppress("UNCHECKED_CAST") for (item in source as Array<Any?>) { collector.emit(item) }
            4 -> collector.emit(source)
            else -> @Suppress("UNCHECKED_CAST") (source as v0_2<Any?>).collect(IndexedCollector(collector, 19))
        }
    }
}
