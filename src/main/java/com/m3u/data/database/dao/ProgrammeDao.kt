/*
 * Room access to stored EPG programmes, written in batches and read per channel across a
 * playlist's EPG sources.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Programme
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgrammeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(vararg programmes: Programme)

    @Query("SELECT * FROM programmes WHERE id = :id")
    suspend fun get(id: Int): Programme?

    @Query("DELETE FROM programmes WHERE epg_url = :epgUrl")
    suspend fun deleteByEpgUrl(epgUrl: String)

    /**
     * Room expands epgUrls into the IN list, so an empty list matches nothing; rows come ordered
     * by start time, earliest first.
     */
    @Query("SELECT * FROM programmes WHERE epg_url IN (:epgUrls) AND channel_id = :channelId ORDER BY start")
    fun observeByChannelId(epgUrls: List<String>, channelId: String): Flow<List<Programme>>
}
