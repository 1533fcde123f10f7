/*
 * Room entity recording one profile's playback position in one channel.
 */
package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** How far a profile has watched a channel; one row per profile and channel (MIGRATION_22_23). */
@Entity(
    tableName = "watch_history",
    indices = [Index(value = ["profile_id", "channel_id"], unique = true)]
)
/**
 * The unique index rejects a second row for the same profile and channel unless the insert
 * replaces on conflict. watchedAt is stamped when the object is built, and a progressMs of 30000
 * with a durationMs of 60000 marks halfway.
 */
data class WatchHistory(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "profile_id")
    val profileId: Int,
    @ColumnInfo(name = "channel_id")
    val channelId: Int,
    @ColumnInfo(name = "watched_at")
    val watchedAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "progress_ms")
    val progressMs: Long,
    @ColumnInfo(name = "duration_ms")
    val durationMs: Long,
    @ColumnInfo(name = "completed")
    val isCompleted: Boolean = false
)
