/*
 * Room row for one channel's download under one profile; the composite key permits a single row
 * per profile and channel pair, and status holds one of the four DownloadStatus values.
 */
package com.m3u.data.database.model

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.Index

@Stable
@Entity(
    tableName = "downloads",
    primaryKeys = ["profileId", "channelId"],
    indices = [Index("profileId")]
)
data class Download(
    val profileId: Int,
    val channelId: Int,
    val downloadPath: String,
    val sizeBytes: Long,
    val progress: Float,
    val status: DownloadStatus,
    val downloadedAt: Long,
    val lastPlayedAt: Long?
)

enum class DownloadStatus { DOWNLOADING, COMPLETED, PAUSED, FAILED }
