/*
 * Serializes requests for timed messages. A caller holds the mutex, publishes a PendingMessage
 * carrying its continuation in Compose state, and suspends until some observer resumes it. The
 * finally clears that state after resumption or cancellation, before the lock passes to the next
 * caller; loadShort always uses MessageDuration.Short.
 */
package app.functions

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MutexLoader {
    val mutex = Mutex()
    val loadState = mutableStateOf<PendingMessage?>(null)

    // Only one message is pending at a time; it stays published until its continuation resumes.
    suspend fun fetchLocked(nc: TimedMessage): Any? = mutex.withLock {
        try {
            suspendCancellableCoroutine<Any?> { continuation ->
                loadState.value = PendingMessage(nc, continuation)
            }
        } finally {
            loadState.value = null
        }
    }

    companion object {
        @JvmStatic
        suspend fun loadShort(loader: MutexLoader, uri: String): Any? {
            val duration = MessageDuration.Short
            return loader.fetchLocked(TimedMessage(uri, duration))
        }
    }
}
