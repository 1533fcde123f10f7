/*
 * Room queries on the streams table, which holds Channel rows; playlist_url ties each row to the
 * playlist that produced it. Suspend methods run once, while Flow methods emit again whenever Room
 * sees the table change.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Channel
import kotlinx.coroutines.flow.Flow

@Dao
interface ChannelDao {
    /**
     * REPLACE deletes any row that clashes on the primary key or a unique index and then inserts
     * this one; the returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(channel: Channel): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(vararg channels: Channel)

    @Delete
    suspend fun delete(channel: Channel)

    @Query("DELETE FROM streams WHERE playlist_url = :playlistUrl")
    suspend fun deleteByPlaylistUrl(playlistUrl: String)

    @Query("SELECT * FROM streams WHERE id = :id")
    suspend fun get(id: Int): Channel?

    @Query("SELECT * FROM streams WHERE id = :id")
    fun observeById(id: Int): Flow<Channel?>

    @Query("SELECT * FROM streams WHERE playlist_url = :playlistUrl")
    suspend fun getByPlaylistUrl(playlistUrl: String): List<Channel>

    @Query("SELECT * FROM streams WHERE playlist_url = :playlistUrl")
    fun observeAllByPlaylistUrl(playlistUrl: String): Flow<List<Channel>>

    /**
     * The backticks are needed because GROUP is an SQL keyword; in SQLite a negative limit returns
     * every match.
     */
    @Query("SELECT * FROM streams WHERE playlist_url = :playlistUrl AND `group` = :category LIMIT :limit")
    suspend fun getByPlaylistUrlAndCategory(playlistUrl: String, category: String, limit: Int): List<Channel>

    /**
     * Each category appears once, in no guaranteed order.
     */
    @Query("SELECT DISTINCT `group` FROM streams WHERE playlist_url = :playlistUrl")
    suspend fun getCategoriesByPlaylistUrl(playlistUrl: String): List<String>

    // Newest first: rows are numbered in the order they were stored.
    @Query("SELECT * FROM streams WHERE url LIKE '%/movie/%' ORDER BY id DESC LIMIT :limit")
    suspend fun getLatestMovies(limit: Int): List<Channel>

    /**
     * SQLite's LIKE is case-insensitive for ASCII, so "/Series/" also matches.
     */
    @Query("SELECT * FROM streams WHERE url LIKE '%/series/%' ORDER BY id DESC LIMIT :limit")
    suspend fun getLatestSeries(limit: Int): List<Channel>

    @Query("SELECT * FROM streams ORDER BY id DESC LIMIT :limit")
    suspend fun getLatest(limit: Int): List<Channel>

    /**
     * An id with no row changes nothing and raises no error.
     */
    @Query("UPDATE streams SET favourite = :favourite WHERE id = :id")
    suspend fun favouriteOrUnfavourite(id: Int, favourite: Boolean)

    @Query("UPDATE streams SET hidden = :hidden WHERE id = :id")
    suspend fun hide(id: Int, hidden: Boolean)
}
