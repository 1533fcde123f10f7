/*
 * Turns the DownloadManager's listener callbacks into a Flow that re-reads the download index,
 * filtered to the given states, on initialization and on every download change or removal. Each
 * emission is the full current list, not just the download that changed.
 */
package com.m3u.data.service.internal

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@OptIn(UnstableApi::class)
internal fun DownloadManager.observeDownloads(vararg states: Int): Flow<List<Download>> =
    callbackFlow {
        val listener = object : DownloadManager.Listener {
            override fun onInitialized(downloadManager: DownloadManager) {
                // trySendBlocking may hold the callback thread while the channel buffer is full.
                trySendBlocking(downloadManager.getDownloads(*states))
            }

            override fun onDownloadChanged(
                downloadManager: DownloadManager,
                download: Download,
                finalException: Exception?
            ) {
                trySendBlocking(downloadManager.getDownloads(*states))
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
                trySendBlocking(downloadManager.getDownloads(*states))
            }
        }
        addListener(listener)
        // awaitClose keeps the flow open until the collector cancels, then detaches the listener.
        awaitClose { removeListener(listener) }
    }

@OptIn(UnstableApi::class)
internal fun DownloadManager.getDownloads(vararg states: Int): List<Download> = try {
    val downloads = mutableListOf<Download>()
    // The cursor walks every stored download whose state is among the given states.
    val cursor = downloadIndex.getDownloads(*states)
    while (cursor.moveToNext()) {
        downloads += cursor.download
    }
    cursor.close()
    downloads.toList()
} catch (e: Exception) {
    emptyList()
}
