/*
 * Streams programmes for one relation id into a collector, as a plain flow or as paged data.
 */
package app.epg2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ProgrammeQuery(
    private val store: EpgRepository,
    private val relationId: String,
    private val kind: Int, // 0: list, 1: pagedList
) {
    suspend fun collect(collector: FlowCollector<Any?>, input: String?) {
        when (kind) {
            // With kind 0 a null input emits nothing, while other kinds page 15 items at a time
            // and pass input on even if it is null.
            0 -> input?.let { collector.emitAll(store.programmeDao.programmesByEpgUrl(it, relationId)) }
            else -> collector.emitAll(
                Pager(PagingConfig(15)) { store.programmeDao.pagedProgrammes(input, relationId) }.flow
            )
        }
    }
}
