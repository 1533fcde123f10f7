package com.m3u.data.worker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import kotlinx.coroutines.CancellationException

private const val CHANNEL_ID = "work"

/**
 * Runs [block] of a subscription, backup or restore under an ongoing notification titled [title];
 * the notification goes when it is done, and a failure replaces it with the error's message.
 */
internal suspend fun CoroutineWorker.runNotified(
    notificationManager: NotificationManager,
    notificationId: Int,
    title: String,
    block: suspend () -> Unit
): ListenableWorker.Result {
    notificationManager.createNotificationChannel(
        NotificationChannel(CHANNEL_ID, "Background work", NotificationManager.IMPORTANCE_LOW)
    )
    val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        .setSmallIcon(android.R.drawable.stat_notify_sync)
        .setContentTitle(title)
    notificationManager.notify(notificationId, builder.setOngoing(true).build())
    return try {
        block()
        notificationManager.cancel(notificationId)
        ListenableWorker.Result.success()
    } catch (e: CancellationException) {
        notificationManager.cancel(notificationId)
        throw e
    } catch (e: Exception) {
        val failed = builder.setOngoing(false).setContentText(e.localizedMessage.orEmpty()).setColor(Color.RED)
        notificationManager.notify(notificationId, failed.build())
        ListenableWorker.Result.failure()
    }
}
