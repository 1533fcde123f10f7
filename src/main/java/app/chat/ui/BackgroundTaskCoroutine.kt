/*
 * Runs a BackgroundTask built from the stored name on the IO dispatcher, suspending the caller
 * until that task's invoke returns.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmInline
value class BackgroundTaskCoroutine(
    private val name: String,
) {
    suspend operator fun CoroutineScope.invoke() {
        withContext(Dispatchers.IO) {
            with(BackgroundTask(name)) { invoke() }
        }
    }
}
