package app.batch

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BatchProcessor(
    private val batchSize: Int,
    private val action: suspend (List<Any>) -> Unit
) {
    private val items = mutableListOf<Any>()
    private val mutex = Mutex()

    suspend fun add(item: Any) {
        mutex.withLock { items.add(item) }
        if (items.size >= batchSize) {
            mutex.withLock {
                // Checked again under the lock: a flush may have emptied the list meanwhile.
                if (items.size >= batchSize) {
                    // The action is handed the list itself, which is cleared right after, so
                    // anything it keeps must be copied first.
                    action(items)
                    items.clear()
                }
            }
        }
    }

    /** [add] under the name the loaders call it. */
    suspend fun emit(item: Any) = add(item)

    suspend fun flush() {
        mutex.withLock {
            // This runs even when nothing is pending, so the action can receive an empty list.
            action(items)
            items.clear()
        }
    }
}
