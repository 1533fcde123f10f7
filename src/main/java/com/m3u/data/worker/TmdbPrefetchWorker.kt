/*
 * Fetches and caches TMDB metadata for each VOD or series channel of one playlist as a WorkManager
 * background job. enqueue schedules one unique job per playlist URL, passing the URL and a start
 * index. doWork reads the channel list once from ChannelDao, drops the first start-index eligible
 * channels and walks the rest in batches. Cached channels are skipped, the others are fetched
 * through getMetadata, and progress is published as WorkManager progress data. Expired cache
 * entries are cleared before success is returned.
 */
package com.m3u.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import com.m3u.data.repository.tmdb.TmdbRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Background worker that pre-fetches TMDB metadata for the VOD and series channels of a playlist
 * and stores it in the cache.
 *
 * Features:
 * - Processes channels in batches
 * - Reports progress through WorkManager progress data
 * - Returns retry when stopped by the system
 */
@HiltWorker
class TmdbPrefetchWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val channelDao: ChannelDao,
    private val tmdbRepository: TmdbRepository
) : CoroutineWorker(context, params) {

    private val timber = Timber.tag("TmdbPrefetchWorker")

    override suspend fun doWork(): Result {
        // Without a playlist URL there is nothing to look up, so the job fails outright instead of
        // retrying.
        val playlistUrl = inputData.getString(KEY_PLAYLIST_URL) ?: run {
            return Result.failure()
        }

        // This indexes the filtered VOD/series list. enqueue always passes 0, and drop below skips
        // that many eligible channels.
        val lastProcessedIndex = inputData.getInt(KEY_LAST_PROCESSED_INDEX, 0)

        timber.d("Starting TMDB prefetch for playlist: $playlistUrl (resuming from index $lastProcessedIndex)")

        try {
            // Get all channels from the playlist; only VOD and series channels are processed
            val allChannels = channelDao.observeAllByPlaylistUrl(playlistUrl).first()
            val channelsToProcess = allChannels
                .filter { it.isVod || it.isSeries }
                .drop(lastProcessedIndex)

            val totalChannels = channelsToProcess.size

            timber.d("Found $totalChannels channels to process (total: ${allChannels.size}, already processed: $lastProcessedIndex)")

            // An empty playlist, a playlist with no eligible channels, or an index past the end
            // all land here, and the expired-cache cleanup still runs.
            if (totalChannels == 0) {
                timber.d("No channels to process, clearing expired cache and finishing")
                tmdbRepository.clearExpiredCache()
                return Result.success()
            }

            // Process in batches
            var processed = 0
            var skipped = 0
            var errors = 0

            // The stop flag is checked only at batch boundaries. For example, 230 channels split
            // into batches of 100, 100 and 30.
            channelsToProcess.chunked(BATCH_SIZE).forEach { batch ->
                if (isStopped) {
                    timber.w("Work stopped by system, saving progress")
                    return Result.retry()
                }

                // A cache hit counts as skipped and is not throttled. Only a real fetch increments
                // processed and then waits DELAY_BETWEEN_REQUESTS_MS.
                batch.forEach { channel ->
                    try {
                        // Check if already cached
                        if (tmdbRepository.hasCachedMetadata(channel.id)) {
                            skipped++
                            timber.v("Skipping already cached: ${channel.title}")
                        } else {
                            // Fetch and cache metadata
                            tmdbRepository.getMetadata(channel, priority = 0).first()
                            processed++
                            timber.v("Cached metadata for: ${channel.title}")

                            // Small delay between requests
                            delay(DELAY_BETWEEN_REQUESTS_MS)
                        }

                        // Update progress periodically
                        if ((processed + skipped) % PROGRESS_UPDATE_INTERVAL == 0) {
                            // This fires whenever cached plus skipped reaches a multiple of 50.
                            // For example, 30 cached and 20 skipped with start index 0 reports
                            // processed 50. total counts every eligible channel, including those
                            // dropped by the start index.
                            setProgressAsync(
                                workDataOf(
                                    "processed" to processed + lastProcessedIndex + skipped,
                                    "total" to allChannels.filter { it.isVod || it.isSeries }.size,
                                    "cached" to processed,
                                    "skipped" to skipped
                                )
                            )
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine stops, instead of being
                        // counted as a per-channel error.
                        throw e
                    } catch (e: Exception) {
                        timber.w(e, "Failed to cache metadata for: ${channel.title}")
                        // A failing channel is logged and counted but adds to neither processed
                        // nor skipped, and the loop moves on.
                        errors++
                    }
                }
            }

            // Final progress update
            setProgressAsync(
                workDataOf(
                    "processed" to processed + lastProcessedIndex + skipped,
                    "total" to allChannels.filter { it.isVod || it.isSeries }.size,
                    "cached" to processed,
                    "skipped" to skipped,
                    "errors" to errors
                )
            )

            // Clear expired cache entries
            val expiredCleared = tmdbRepository.clearExpiredCache()

            timber.d("TMDB prefetch complete: $processed cached, $skipped skipped, $errors errors, $expiredCleared expired entries deleted")

            return Result.success()

        } catch (e: Exception) {
            // Failures outside the per-channel try, such as reading channels from the DAO, end the
            // run with retry so WorkManager reschedules it.
            timber.e(e, "TMDB prefetch failed for: $playlistUrl")
            return Result.retry()
        }
    }

    companion object {
        private const val WORK_NAME = "tmdb_prefetch"
        private const val KEY_PLAYLIST_URL = "playlist_url"
        private const val KEY_LAST_PROCESSED_INDEX = "last_processed_index"

        private const val BATCH_SIZE = 100
        /**
         * The delay is applied only after a network fetch, so 100 uncached channels add at least
         * five seconds of waiting.
         */
        private const val DELAY_BETWEEN_REQUESTS_MS = 50L
        private const val PROGRESS_UPDATE_INTERVAL = 50

        /**
         * Enqueue a TMDB prefetch work request for a playlist.
         * If work is already running for this playlist, it will be kept.
         */
        fun enqueue(workManager: WorkManager, playlistUrl: String) {
            val inputData = workDataOf(
                KEY_PLAYLIST_URL to playlistUrl,
                KEY_LAST_PROCESSED_INDEX to 0
            )

            val workRequest = OneTimeWorkRequestBuilder<TmdbPrefetchWorker>()
                .setInputData(inputData)
                .build()

            // The unique name includes the playlist URL, so different playlists run independently.
            // KEEP ignores a new request while one for the same playlist is still pending or
            // running.
            workManager.enqueueUniqueWork(
                "${WORK_NAME}:${playlistUrl}",
                ExistingWorkPolicy.KEEP,
                workRequest
            )

            val timber = Timber.tag("TmdbPrefetchWorker")
            timber.d("Enqueued TMDB prefetch for: $playlistUrl")
        }
    }
}
