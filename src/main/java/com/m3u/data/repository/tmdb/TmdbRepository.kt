package com.m3u.data.repository.tmdb

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.TmdbCache
import kotlinx.coroutines.flow.Flow

/** What the screens show of a title's TMDB entry. */
data class TmdbMetadata(
    val id: Int,
    val posterUrl: String?,
    val backdropUrl: String?,
    val rating: Float,
    val year: Int?,
    val genres: List<String>,
    val overview: String?,
    // Running time in minutes, where TMDB gives one
    val duration: Int? = null
) {
    /** The 0-10 TMDB rating on a five-point scale, one decimal. */
    val rating5: Float
        get() = Math.round(rating * 5f) / 10f
}

interface TmdbRepository {
    fun getMetadata(channel: Channel, priority: Int = TmdbCache.PRIORITY_VISIBLE): Flow<TmdbMetadata?>
    fun getMetadataBatch(
        channels: List<Channel>,
        priority: Int = TmdbCache.PRIORITY_VISIBLE
    ): Flow<Map<Int, TmdbMetadata>>

    suspend fun preloadMetadata(channelIds: List<Int>)
    suspend fun hasCachedMetadata(channelId: Int): Boolean
    suspend fun clearExpiredCache(): Int
}
