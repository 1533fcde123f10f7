package com.m3u.data.database.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.m3u.data.database.model.Channel

/**
 * POJO aggregating a Channel with optional TMDB enrichment data.
 */
data class ChannelWithTmdb(
    @Embedded
    val channel: Channel,
    @ColumnInfo(name = "rating") val voteAverage: Float? = null,
    @ColumnInfo(name = "year") val year: Int? = null,
    @ColumnInfo(name = "poster_url") val posterUrl: String? = null,
    @ColumnInfo(name = "backdrop_url") val backdropUrl: String? = null,
)
