/*
 * Fetches every item for one category through syncAllPlaylists, then builds a ChannelEntity for
 * each concurrently and emits the results to the BatchProcessor. The outer permit is held for the
 * whole fetch, build and emit sequence.
 */
package app.playlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import app.batch.BatchProcessor

/** Loads the items while holding the outer permit, builds their entries at most eight at a time and hands each to the collector. */
class DispatchAdminTasks(
    private val sourceRepository: Semaphore,
    private val sourceName: AppContainer,
    private val sourceTarget: String,
    private val sourceRecord: MediaSourceHolder,
    private val sourceTitle: String,
    private val sourceType: ShareType,
    private val sourceTag: StbCategory,
    private val sourceState: String,
    private val sourceCollector: BatchProcessor,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        sourceRepository.acquire()
        try {
            val allPlaylists = sourceName.syncAllPlaylists(
                sourceType,
                sourceTarget,
                sourceTag.categoryId,
                sourceRecord.baseUrl,
                sourceTitle,
            )
            // An empty result returns early, and the finally block still releases the outer
            // permit.
            if (allPlaylists.isEmpty()) return

            // A fresh semaphore is made on each call, so only this call's items share it, and at
            // most eight of their builds run at once.
            val semaphore = Semaphore(8)
            // awaitAll returns results in the same order as allPlaylists, so entries are emitted
            // in item order and only after every build has finished.
            allPlaylists.map { item ->
                scope.async {
                    // The entry's title comes from the String sourceTarget, its kind from
                    // sourceTag and its tag from sourceType.
                    BuildAttachmentRequest(
                        sourceRepository = semaphore,
                        sourceItem = sourceName,
                        sourceTarget = item,
                        sourceKind = sourceTag,
                        sourceTag = sourceType,
                        sourceTitle = sourceTarget,
                        sourceState = sourceState,
                    ).invoke()
                }
            }.awaitAll().forEach { sourceCollector.emit(it) }
        } finally {
            sourceRepository.release()
        }
    }
}
