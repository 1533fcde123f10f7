/*
 * Schedules a notification for a programme's start with WorkManager. enqueue delays one-off work
 * until the start time and names it after the programme id, and doWork loads the programme and
 * posts it as a high-importance notification. Every reminder carries a shared tag and a
 * per-programme tag, so cancel can address one programme and observeProgrammeIds can read the ids
 * back from enqueued work. For example, the tag programme_reminder:42 yields 42, while the plain
 * tag has no colon, stays unchanged and is dropped.
 */
package com.m3u.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.m3u.data.database.model.Programme
import com.m3u.data.repository.media.MediaRepository
import com.m3u.data.repository.programme.ProgrammeRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Notifies at a programme's start; reminders are kept by programme id. */
@HiltWorker
class ProgrammeReminder @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val programmeRepository: ProgrammeRepository,
    private val notificationManager: NotificationManager,
    mediaRepository: MediaRepository
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // An absent id reads as -1, and a programme that cannot be loaded fails the work without
        // notifying.
        val programme = programmeRepository.getById(inputData.getInt(INPUT_PROGRAMME_ID, -1))
            ?: return Result.failure()
        // Creating a channel that already exists with the same values does nothing, so this runs
        // on every reminder.
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "Programme reminders", NotificationManager.IMPORTANCE_HIGH)
        )
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(programme.title)
            .setContentText(programme.description)
            .setAutoCancel(true)
            .build()
        // Each reminder takes a new id so it does not replace an earlier one; the counter starts
        // at 0 in each process, so the first id is 1.
        notificationManager.notify(idCounter.incrementAndGet(), notification)
        return Result.success()
    }

    companion object {
        const val CHANNEL_ID = "programme_reminder"
        private const val TAG = "programme_reminder"
        private const val INPUT_PROGRAMME_ID = "programme_id"
        val idCounter = AtomicInteger()

        /** A new reminder for the same programme takes the place of the old one. */
        fun enqueue(workManager: WorkManager, programme: Programme) {
            // The delay is the time left until the start, so a start 90000 ms from now gives a 90
            // s delay.
            val request = OneTimeWorkRequestBuilder<ProgrammeReminder>()
                .setInitialDelay(programme.start - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(INPUT_PROGRAMME_ID to programme.id))
                .addTag(TAG)
                .addTag("$TAG:${programme.id}")
                .build()
            // REPLACE on the per-programme name cancels that programme's pending reminder and
            // enqueues the new one.
            workManager.enqueueUniqueWork("$TAG:${programme.id}", ExistingWorkPolicy.REPLACE, request)
        }

        fun cancel(workManager: WorkManager, programme: Programme) {
            // Cancels by the same unique name that enqueue uses, which leaves other programmes'
            // reminders untouched.
            workManager.cancelUniqueWork("$TAG:${programme.id}")
        }

        /** The ids of the programmes with a reminder still to come. */
        fun observeProgrammeIds(workManager: WorkManager): Flow<List<Int>> =
            workManager.getWorkInfosByTagFlow(TAG).map { infos ->
                infos.filter { it.state == WorkInfo.State.ENQUEUED }
                    .flatMap { it.tags }
                    .mapNotNull { it.removePrefix("$TAG:").takeIf { id -> id != it }?.toIntOrNull() }
            }
    }
}
