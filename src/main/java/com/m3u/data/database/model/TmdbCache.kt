package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * Cache for storing TMDB movie/TV show metadata locally.
 */
@Serializable
@Entity(
    tableName = "tmdb_cache",
    indices = [Index(value = ["channel_id"], unique = true), Index("tmdb_id"), Index("last_updated")]
)
data class TmdbCache(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    
    @ColumnInfo(name = "channel_id")
    val channelId: Int,
    
    // TMDB data
    @ColumnInfo(name = "tmdb_id")
    val tmdbId: Int, // TMDB movie/TV ID
    @ColumnInfo(name = "content_type")
    val contentType: String,
    
    // JSON storage of the full TMDB response
    @ColumnInfo(name = "response_json")
    val responseJson: String,
    
    // Cached metadata for quick access
    @ColumnInfo(name = "poster_url")
    val posterUrl: String? = null,
    @ColumnInfo(name = "backdrop_url")
    val backdropUrl: String? = null,
    @ColumnInfo(name = "vote_average")
    val voteAverage: Float = 0f,
    val year: Int? = null,
    val genres: String = "[]", // JSON array
    val overview: String? = null,
    
    // Cache metadata
    @ColumnInfo(name = "last_updated")
    val lastUpdated: Long = System.currentTimeMillis(),
    
    // One of the PRIORITY_* constants
    @ColumnInfo(name = "fetch_priority")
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
