package app.chat2

import kotlinx.coroutines.delay

class RefreshLoop(
    private val repository: VipViewModel,
    private val index: Int
) {
    /**
     * Never returns normally. Cancelling the calling coroutine stops it at delay.
     */
    suspend fun run() {
        while (true) {
            repository.workManager(index)
            delay(3000)  //  Wait 3 sec before the next run
        }
    }
}
