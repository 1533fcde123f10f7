/*
 * Groups one playlist category's channels with their display name, optional tag, count and channel
 * list.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Channel

data class CategorySection(
    val id: String,
    val playlistUrl: String,
    val categoryName: String,
    val displayName: String,
    val categoryTag: String?,
    val channelCount: Int,
    val channels: List<Channel>
)
