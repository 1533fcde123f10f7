package com.m3u.data.database.model

import kotlinx.serialization.Serializable

/**
 * Cache for storing TMDB movie/TV show metadata locally.
 */
@Serializable
data class TmdbCache(
    val id: Long = 0,
    
    val channelId: Int,
    
    // TMDB data
    val tmdbId: Int, // TMDB movie/TV ID
    val contentType: String,
    
    // JSON storage of the full TMDB response
    val responseJson: String,
    
    // Cached metadata for quick access
    val posterUrl: String? = null,
    val backdropUrl: String? = null,
    val voteAverage: Float = 0f,
    val year: Int? = null,
    val genres: String = "[]", // JSON array
    val overview: String? = null,
    
    // Cache metadata
    val lastUpdated: Long = System.currentTimeMillis(),
    
    // One of the PRIORITY_* constants
    val fetchPriority: Int = 0,
) {
    /**
     * CACHE_DURATION_MS works out to 2,592,000,000 ms, which is past Int range, so the leading 30L
     * keeps the arithmetic in Long.
     */
    companion object {
        /**
         * The fetchPriority default of 0 matches this, so rows built without a priority count as
         * background fetches.
         */
        const val PRIORITY_BACKGROUND = 0
        const val PRIORITY_PREFETCH = 1
        const val PRIORITY_VISIBLE = 2
        
        // Cache for 30 days before re-fetching
        const val CACHE_DURATION_MS = 30L * 24 * 60 * 60 * 1000
    }
}
