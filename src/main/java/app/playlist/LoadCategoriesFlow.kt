/*
 * Loads a portal account's channels into one playlist per content type. It parses the query and
 * authenticates on the IO dispatcher. Each playlist is created or updated in the LOADING state,
 * and then each type's categories are fetched and their channels loaded in parallel. All channels
 * pass through one BatchProcessor whose sender reports the running count to onProgress, and flush
 * is called only after every type is done.
 */
package app.playlist

import app.batch.BatchProcessor
import app.channel.PlaylistEntity
import app.channel.PlaylistStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

class LoadCategoriesFlow(
    private val source: PlaylistRepository,
    private val repository: PlaylistSyncRepository,
    private val query: String,
    private val onProgress: (Int) -> Unit,
    private val title: String
) {
    suspend fun load() {
        // The alternate playlist store is used only when the source is the repository's alternate
        // channel repository.
        val playlistStore: PlaylistStore =
            if (source == repository.alternateChannels) repository.alternatePlaylists else repository.playlists
        val account = repository.parseAccount(query)
        val (accountName, password) = withContext(repository.ioDispatcher) {
            repository.authenticate(account.portalUrl, account.macAddress)
        }
        // With no content type in the account, LIVE, VOD and SERIES are loaded in that order.
        val types = account.contentType?.let { listOf(it) }
            ?: listOf(ShareType.LIVE, ShareType.VOD, ShareType.SERIES)
        val counter = Ref.IntRef()
        // Reports zero before any channel is saved.
        onProgress(counter.element)

        // One playlist per content type, marked as loading before its channels arrive
        val playlistIds = types.associateWith { type ->
            val playlistId = repository.playlistIdFor(query, account.macAddress, type)
            // Strips any type suffix, so the title "News (Live)" gives "News (VOD)" rather than
            // "News (Live) (VOD)".
            val baseName = title
                .replace(" (Live)", "")
                .replace(" (VOD)", "")
                .replace(" (Series)", "")
                .trim()
            val name = when (type) {
                ShareType.LIVE -> "$baseName (Live)"
                ShareType.VOD -> "$baseName (VOD)"
                ShareType.SERIES -> "$baseName (Series)"
            }
            val existing = playlistStore.findById(playlistId)
            // An existing playlist keeps its other fields, and only its name and status change.
            val entity = existing?.copy(name = name, status = PlaylistStatus.LOADING)
                ?: PlaylistEntity(name = name, id = playlistId, status = PlaylistStatus.LOADING)
            playlistStore.upsert(entity)
            playlistId
        }

        // One counter spans all types, so progress keeps counting upward across types.
        val batcher = BatchProcessor(2500, CountedBatchSender(source, counter, onProgress)::send)
        for (type in types) {
            val playlistId = playlistIds.getValue(type)
            val categories = withContext(repository.ioDispatcher) {
                repository.fetchCategories(type, accountName, account.macAddress, password)
            }
            FetchAllParallel(
                categories, repository, accountName, account, password,
                type, playlistId, batcher
            ).fetchAll()
        }
        batcher.flush()
    }
}
