package app.playlist

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * The account's background sync after a login; AccountViewModel watches the work by [TAG]. What
 * it brings down (the account's playlists and favourites) comes in with those jobs; until then
 * the work ends at once.
 */
class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = Result.success()

    companion object {
        const val TAG = "sync_worker"
    }
}
