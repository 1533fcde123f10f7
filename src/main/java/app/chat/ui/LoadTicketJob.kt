package app.chat.ui

/**
 * Holds no state; each call just polls the repository once.
 */
private class LoadTicketJob(
    private val syncViewModel: SyncViewModel,
) {
    suspend operator fun invoke() {
        syncViewModel.pollRepository()
    }
}
