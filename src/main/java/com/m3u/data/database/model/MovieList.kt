/*
 * Room entity holding the entries of a profile's movie list.
 */
package com.m3u.data.database.model

import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key stores each channel at most once per profile.
 */
@Entity(
    tableName = "movie_list",
    primaryKeys = ["profileId", "channelId"],
    indices = [Index("profileId")]
)
data class MovieList(
    val profileId: Int,
    val channelId: Int,
    val addedAt: Long = System.currentTimeMillis()
)
