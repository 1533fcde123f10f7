/*
 * Polls in a loop: it refreshes the view model, then updates presence on the repository's IO
 * dispatcher, then waits.
 */
package app.chat.ui

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.playlist.updatePresence

class SupportPollingJob(private val viewModel: ChatViewModel) {
    // Runs until cancelled, refreshing every 10 seconds.
    suspend operator fun invoke() {
        while (true) {
            viewModel.refresh()
            withContext(viewModel.repository.ioDispatcher) { viewModel.repository.updatePresence() }
            // The wait starts only after both calls finish, so each cycle takes somewhat longer
            // than 10 s.
            delay(10000)
        }
    }
}
