package com.m3u.data.database.model

/**
 * order has no default and must be given; pinnedAt defaults to the construction time.
 */
data class PinnedChannel(
    val profileId: Int,
    val channelId: Int,
    val order: Int,
    val pinnedAt: Long = System.currentTimeMillis()
)
