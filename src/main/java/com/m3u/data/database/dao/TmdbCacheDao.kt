/*
 * Stores TMDB lookup results per channel in tmdb_cache, reads them by one or many channel ids,
 * replaces rows on conflict, and purges them by comparing expiresAt against a time the caller
 * supplies.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.TmdbCache
import kotlinx.coroutines.flow.Flow

@Dao
interface TmdbCacheDao {

    @Query("SELECT * FROM tmdb_cache WHERE channelId = :channelId")
    suspend fun getByChannelId(channelId: Int): TmdbCache?

    @Query("SELECT * FROM tmdb_cache WHERE channelId IN (:channelIds)")
    suspend fun getByChannelIds(channelIds: List<Int>): List<TmdbCache>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(cache: TmdbCache): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(caches: Array<TmdbCache>)

    @Query("DELETE FROM tmdb_cache WHERE channelId = :channelId")
    suspend fun deleteByChannelId(channelId: Int)

    /**
     * The comparison is strict, so an entry whose expiresAt equals expiryTime survives; the return
     * value is the number of rows deleted.
     */
    @Query("DELETE FROM tmdb_cache WHERE expiresAt < :expiryTime")
    suspend fun deleteExpired(expiryTime: Long): Int

    @Query("SELECT COUNT(*) FROM tmdb_cache")
    suspend fun getCacheCount(): Int

    @Query("SELECT COUNT(*) FROM tmdb_cache WHERE cachedAt > :since")
    suspend fun getCachedCountSince(since: Long): Int

    /**
     * Uses the same strict test as deleteExpired and returns at most limit rows, 100 unless given.
     */
    @Query("SELECT * FROM tmdb_cache WHERE expiresAt < :expiryTime LIMIT :limit")
    suspend fun getExpiredCaches(expiryTime: Long, limit: Int = 100): List<TmdbCache>

    /**
     * The Flow emits null while no cache row exists for the channel.
     */
    @Query("SELECT * FROM tmdb_cache WHERE channelId = :channelId")
    fun observeByChannelId(channelId: Int): Flow<TmdbCache?>

    @Query("SELECT * FROM tmdb_cache WHERE channelId IN (:channelIds)")
    fun observeByChannelIds(channelIds: List<Int>): Flow<List<TmdbCache>>
}
