/*
 * Wraps one suspending call to syncViewModel.pollRepository() as an invokable job.
 */
package app.chat.ui

import app.browser.SyncViewModel

private class LoadTicketJob(
    private val syncViewModel: SyncViewModel,
) {
    suspend operator fun invoke() {
        syncViewModel.pollRepository()
    }
}
