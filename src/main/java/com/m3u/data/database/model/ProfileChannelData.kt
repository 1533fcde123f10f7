package com.m3u.data.database.model

import androidx.room.Entity

@Entity(
    tableName = "profile_channel_data",
    primaryKeys = ["profileId", "channelId"]
)
/**
 * One row per profile and channel; seen defaults to 0.
 */
data class ProfileChannelData(
    val profileId: Int,
    val channelId: Int,
    val seen: Long = 0L,
    val favourite: Boolean = false,
    val hidden: Boolean = false
)
