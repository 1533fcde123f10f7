/*
 * Holds per-profile channel state, a seen value defaulting to 0 plus favourite and hidden flags,
 * keyed so each profile has one row per channel.
 */
package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "profile_channel_data",
    primaryKeys = ["profile_id", "channel_id"]
)
data class ProfileChannelData(
    @ColumnInfo(name = "profile_id")
    val profileId: Int,
    @ColumnInfo(name = "channel_id")
    val channelId: Int,
    val seen: Long = 0L,
    val favourite: Boolean = false,
    val hidden: Boolean = false
)
