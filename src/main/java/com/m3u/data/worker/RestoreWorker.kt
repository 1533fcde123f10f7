/*
 * Restores playlists as one-off background work. enqueue passes the backup file's URI as a string,
 * and doWork parses it and lets the repository read it under runNotified's notification, which
 * turns a thrown error into a failure result.
 */
package com.m3u.data.worker

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.repository.playlist.PlaylistRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/** Reads the playlists and channels of a backup file the user picked back into the database. */
@HiltWorker
class RestoreWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val playlistRepository: PlaylistRepository,
    private val notificationManager: NotificationManager
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Without a URI, the work fails before any notification.
        val uri = inputData.getString(INPUT_URI)?.let(Uri::parse) ?: return Result.failure()
        // Titled Restoring; the notification id is the hash of the work's id.
        return runNotified(notificationManager, id.hashCode(), "Restoring") {
            playlistRepository.restoreOrThrow(uri)
        }
    }

    companion object {
        private const val TAG = "restore"
        private const val INPUT_URI = "uri"

        fun enqueue(workManager: WorkManager, uri: Uri) {
            val request = OneTimeWorkRequestBuilder<RestoreWorker>()
                .setInputData(workDataOf(INPUT_URI to uri.toString()))
                .addTag(TAG)
                .build()
            // Backups and restores use different unique names, so one may run beside the other;
            // while a restore is waiting or running, a new restore request is dropped.
            workManager.enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
        }
    }
}
