/*
 * Room entity recording a profile's favorite content, named by a type string and an id, with the
 * time it was added and an optional rating.
 */
package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows only one row for each profile, content type and content id.
 */
@Entity(
    tableName = "favorites",
    indices = [Index(value = ["profile_id", "content_type", "content_id"], unique = true)]
)
data class Favorite(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "profile_id")
    val profileId: Int,
    @ColumnInfo(name = "content_type")
    val contentType: String,
    @ColumnInfo(name = "content_id")
    val contentId: Int,
    @ColumnInfo(name = "added_at")
    val addedAt: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "user_rating")
    val userRating: Int? = null
)
