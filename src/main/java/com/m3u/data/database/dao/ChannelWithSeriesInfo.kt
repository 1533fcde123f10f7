package com.m3u.data.database.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.m3u.data.database.model.Channel

/**
 * Channel with its parent series name.
 */
data class ChannelWithSeriesInfo(
    @Embedded val channel: Channel,
    @ColumnInfo(name = "series_name") val seriesName: String? = null,
)
