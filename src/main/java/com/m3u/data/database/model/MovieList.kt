package com.m3u.data.database.model

/**
 * Links a profile to a channel; addedAt defaults to the construction time.
 */
data class MovieList(
    val profileId: Int,
    val channelId: Int,
    val addedAt: Long = System.currentTimeMillis()
)
