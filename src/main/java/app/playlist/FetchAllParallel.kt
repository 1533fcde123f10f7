/*
 * Loads the channels of many categories concurrently, starting one coroutine per category, while a
 * shared semaphore lets at most four loads run at once. Every load feeds the same BatchProcessor.
 * The work returns only when all categories finish; because of coroutineScope, one failure cancels
 * the rest and is rethrown.
 */
package app.playlist

import app.batch.BatchProcessor
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class FetchAllParallel(
    private val items: List<StbCategory>,
    private val repository: PlaylistSyncRepository,
    private val accountName: String,
    private val account: StbParsed,
    private val password: String,
    private val serviceType: ShareType,
    private val secondaryId: String,
    private val dispatchCallback: BatchProcessor
) {
    /**
     * The results come back in the same order as items, and an empty items list gives an empty
     * result at once.
     */
    suspend fun fetchAll() = coroutineScope {
        // At most four categories are fetched at the same time
        val semaphore = Semaphore(4)
        items.map { item ->
            async {
                fetchItem(
                    semaphore, repository, accountName, account, password, serviceType,
                    item, secondaryId, dispatchCallback
                )
            }
        }.awaitAll()
    }

    /**
     * The permit is taken inside each async, so every coroutine starts at once but only four load
     * at a time.
     */
    private suspend fun fetchItem(
        semaphore: Semaphore,
        repository: PlaylistSyncRepository,
        accountName: String,
        account: StbParsed,
        password: String,
        serviceType: ShareType,
        item: StbCategory,
        secondaryId: String,
        dispatchCallback: BatchProcessor
    ) = semaphore.withPermit {
        repository.loadCategoryChannels(
            accountName, account, password, serviceType,
            item, secondaryId, dispatchCallback
        )
    }
}
