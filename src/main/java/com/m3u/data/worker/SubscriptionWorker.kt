/*
 * Refreshes one stored playlist as background work keyed by its URL. enqueue makes the request
 * unique per URL. doWork finds the playlist, then inside runNotified refreshes its channels, then
 * the programmes of each EPG URL in turn, and for non-EPG playlists it queues the TMDB prefetch
 * last. An error thrown at any step skips the later steps and leaves a failure notification.
 */
package com.m3u.data.worker

import android.app.NotificationManager
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.database.model.DataSource
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first

/**
 * Refreshes a stored playlist in the background: its channels, then the programmes of its EPG
 * sources (an EPG playlist is its own source); TMDB metadata of the refreshed channels is fetched
 * after it.
 */
@HiltWorker
class SubscriptionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val playlistRepository: PlaylistRepository,
    private val programmeRepository: ProgrammeRepository,
    val notificationManager: NotificationManager,
    private val workManager: WorkManager
) : CoroutineWorker(context, params) {
    /**
     * Each worker takes a fresh id from the process-wide counter, so parallel refreshes of
     * different playlists get separate notifications.
     */
    private val notificationId = idCounter.incrementAndGet()

    override suspend fun doWork(): Result {
        val url = inputData.getString(INPUT_STRING_URL) ?: return Result.failure()
        // Only the first emitted list is searched, and a URL with no stored playlist fails without
        // a notification.
        val playlist = playlistRepository.observeAll().first().find { it.url == url } ?: return Result.failure()
        return runNotified(notificationManager, notificationId, playlist.title) {
            playlistRepository.refresh(url)
            // For example, an EPG playlist refreshes programmes from its own URL, while any other
            // playlist with two EPG URLs refreshes both, one after the other.
            val epgUrls = if (playlist.source == DataSource.EPG) listOf(url) else playlist.epgUrls
            epgUrls.forEach { programmeRepository.refreshProgrammesOrThrow(it) }
            // Queued only after the channels and programmes refreshed without error.
            if (playlist.source != DataSource.EPG) TmdbPrefetchWorker.enqueue(workManager, url)
        }
    }

    companion object {
        private const val TAG = "subscription"
        private const val INPUT_STRING_URL = "url"
        val idCounter = AtomicInteger()

        /** One refresh per playlist at a time: a request while one runs is dropped. */
        fun enqueue(workManager: WorkManager, url: String) {
            val request = OneTimeWorkRequestBuilder<SubscriptionWorker>()
                .setInputData(workDataOf(INPUT_STRING_URL to url))
                .addTag(TAG)
                .build()
            // The unique name includes the URL, so different playlists can refresh side by side.
            workManager.enqueueUniqueWork("$TAG:$url", ExistingWorkPolicy.KEEP, request)
        }
    }
}
