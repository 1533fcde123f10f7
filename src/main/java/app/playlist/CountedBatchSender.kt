/*
 * Saves each batch as channel entities, adds its size to the shared counter, then passes the
 * running total to onComplete.
 */
package app.playlist

import app.channel.ChannelEntity
import kotlin.jvm.internal.Ref

class CountedBatchSender(
    private val sender: PlaylistRepository,
    private val counter: Ref.IntRef,
    private val onComplete: (Int) -> Unit
) {
    suspend fun send(batch: List<Any>) {
        sender.saveChannels(batch.map { it as ChannelEntity }.toTypedArray())
        counter.element += batch.size
        onComplete(counter.element)
    }
}
