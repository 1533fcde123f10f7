package com.m3u.data.database.model

import androidx.compose.runtime.Stable
import androidx.room.Entity

@Stable
@Entity(
    tableName = "download",
    primaryKeys = ["profileId", "channelId"]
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
