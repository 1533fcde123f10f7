/*
 * Channel reads and writes for the screens: one-shot lookups by id or by category, Flow-returning
 * observers, latest-added lists capped by limit, and favourite and hidden flags set per channel
 * id.
 */
package com.m3u.data.repository.channel

import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

interface ChannelRepository {
    suspend fun get(id: Int): Channel?
    fun observe(id: Int): Flow<Channel?>
    fun observeAllByPlaylistUrl(playlistUrl: String): Flow<List<Channel>>
    suspend fun getChannelsByCategory(playlistUrl: String, category: String, limit: Int): List<Channel>

    // Newest first
    suspend fun getLatestAddedMovies(limit: Int): List<Channel>
    suspend fun getLatestAddedSeries(limit: Int): List<Channel>
    suspend fun getLatestAddedChannels(limit: Int): List<Channel>

    suspend fun favouriteOrUnfavourite(id: Int, favourite: Boolean)
    suspend fun hide(id: Int, hidden: Boolean)
}
