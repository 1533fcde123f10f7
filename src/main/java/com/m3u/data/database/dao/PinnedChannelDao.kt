/*
 * Declares the Room queries for channels pinned per profile, ordered by a stored order value.
 * observeByProfile returns a Flow that updates when the table changes, while the other calls
 * suspend and answer once.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.PinnedChannel
import kotlinx.coroutines.flow.Flow

@Dao
interface PinnedChannelDao {
    /**
     * order is in backquotes because ORDER is an SQL keyword and would otherwise break the query.
     */
    @Query("SELECT * FROM pinned_channels WHERE profileId = :profileId ORDER BY `order` ASC")
    fun observeByProfile(profileId: Int): Flow<List<PinnedChannel>>

    /**
     * If a row conflicts on a unique or primary key, REPLACE overwrites it instead of throwing, so
     * pinning again can update its fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun pin(pinnedChannel: PinnedChannel)

    @Query("DELETE FROM pinned_channels WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun unpin(profileId: Int, channelId: Int)

    @Query("DELETE FROM pinned_channels WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)

    @Query("SELECT COUNT(*) FROM pinned_channels WHERE profileId = :profileId")
    suspend fun getCount(profileId: Int): Int

    @Query("SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = :profileId AND channelId = :channelId)")
    suspend fun isPinned(profileId: Int, channelId: Int): Boolean
}
