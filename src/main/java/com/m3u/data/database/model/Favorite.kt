package com.m3u.data.database.model

/**
 * addedAt defaults to the construction time in epoch milliseconds; userRating defaults to null.
 */
data class Favorite(
    val id: Int = 0,
    val profileId: Int,
    val contentType: String,
    val contentId: Int,
    val addedAt: Long = System.currentTimeMillis(),
    val userRating: Int? = null
)
