/*
 * Adds each batch's size to a shared running total, reports that total through sink before
 * writing, then upserts the batch through the DAO.
 */
package app.playlist

import app.playlist.repository.ChannelDao
import app.playlist.repository.ChannelEntity
import kotlin.jvm.internal.Ref

class ItemBatchSaver(private val counter: Ref.IntRef, private val sink: (Int) -> Unit, private val dao: ChannelDao) {
    suspend fun save(items: List<ChannelEntity>) {
        counter.element += items.size
        sink(counter.element)
        dao.upsertAll(*items.toTypedArray())
    }
}
