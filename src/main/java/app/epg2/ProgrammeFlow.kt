/*
 * Collects lists of EPG URLs and, for each list, computes a fresh 48-hour window and emits
 * downstream the first URL holding programmes for relationId, or null. Both kind branches behave
 * the same.
 */
package app.epg2

import kotlinx.coroutines.flow.FlowCollector

class ProgrammeFlow(
    private val upstream: FlowCollector<Any?>,
    private val repository: EpgRepository,
    private val relationId: String,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Each emitted value must be a List<String>; anything else fails this cast.
        val list = value as List<String>
        when (kind) {
            0 -> {
                val window = repository.computeTimeWindow()
                val result = repository.fetchProgrammes(list, relationId, window)
                upstream.emit(result)
            }
            else -> {
                val window = repository.computeTimeWindow()
                val result = repository.fetchProgrammes(list, relationId, window)
                upstream.emit(result)
            }
        }
    }
}
