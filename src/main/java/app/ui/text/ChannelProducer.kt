/*
 * Runs the block, wraps its result in Success and offers it to the channel without suspending.
 */
package app.ui.text

import kotlinx.coroutines.channels.ProducerScope

suspend fun <T> ProducerScope<Success>.produceFrom(
    block: suspend () -> T
) {
    trySend(Success(block()))
}
