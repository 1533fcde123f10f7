/*
 * Room entity for a channel pinned by a profile, with a position and pin time.
 */
package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key lets a channel be pinned at most once per profile.
 */
@Entity(
    tableName = "pinned_channels",
    primaryKeys = ["profileId", "channelId"],
    indices = [Index("profileId")]
)
data class PinnedChannel(
    val profileId: Int,
    val channelId: Int,
    val order: Int,
    val pinnedAt: Long = System.currentTimeMillis()
)
