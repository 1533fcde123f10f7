package app.playlist

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.FavouritesSync
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * The account's background sync after a login; AccountViewModel watches the work by [TAG]. It
 * brings down the account's favourites (marks the listed channels); the playlists come in with
 * their job.
 */
@HiltWorker
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val favouritesSync: FavouritesSync,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        favouritesSync.pullFavourites()
        return Result.success()
    }

    companion object {
        const val TAG = "sync_worker"
    }
}
