/*
 * Keeps per-profile, per-channel state in profile_channel_data: a favourite flag, a hidden flag
 * and a seen timestamp, where 0 means never played. The toggle and report methods first read the
 * row with get. They then either update one column on the existing row or insert a fresh row whose
 * other two columns start at 0. The observe queries join this table to channels and return Flows
 * that follow changes to the data.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ProfileChannelData
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileChannelDataDao {

    @Query("SELECT * FROM profile_channel_data WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun get(profileId: Int, channelId: Int): ProfileChannelData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(data: ProfileChannelData)

    /**
     * INSERT OR IGNORE leaves the table untouched if the new row conflicts with an existing one on
     * a uniqueness constraint, so these insert queries only create rows and never change a stored
     * flag.
     */
    @Query("INSERT OR IGNORE INTO profile_channel_data (profileId, channelId, favourite, hidden, seen) VALUES (:profileId, :channelId, :value, 0, 0)")
    suspend fun insertFavourite(profileId: Int, channelId: Int, value: Boolean)

    @Query("UPDATE profile_channel_data SET favourite = :value WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun updateFavourite(profileId: Int, channelId: Int, value: Boolean)

    @Query("INSERT OR IGNORE INTO profile_channel_data (profileId, channelId, favourite, hidden, seen) VALUES (:profileId, :channelId, 0, :value, 0)")
    suspend fun insertHidden(profileId: Int, channelId: Int, value: Boolean)

    @Query("UPDATE profile_channel_data SET hidden = :value WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun updateHidden(profileId: Int, channelId: Int, value: Boolean)

    @Query("INSERT OR IGNORE INTO profile_channel_data (profileId, channelId, favourite, hidden, seen) VALUES (:profileId, :channelId, 0, 0, :timestamp)")
    suspend fun insertSeen(profileId: Int, channelId: Int, timestamp: Long)

    @Query("UPDATE profile_channel_data SET seen = :timestamp WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun updateSeen(profileId: Int, channelId: Int, timestamp: Long)

    @Query("SELECT channels.* FROM channels INNER JOIN profile_channel_data ON channels.id = profile_channel_data.channelId WHERE profileId = :profileId AND favourite = 1")
    fun observeAllFavorites(profileId: Int): Flow<List<Channel>>

    /**
     * current is a row offset: with limit 10 and current 20, the first 20 matching channels are
     * skipped and up to 10 are returned. Only favourites that are not hidden and whose seen is
     * still 0 qualify.
     */
    @Transaction
    @Query("SELECT channels.* FROM channels INNER JOIN profile_channel_data ON channels.id = profile_channel_data.channelId WHERE hidden = 0 AND profileId = :profileId AND favourite = 1 AND seen = 0 LIMIT :limit OFFSET :current")
    fun observeAllUnseenFavorites(profileId: Int, limit: Long, current: Long): Flow<List<Channel>>

    /**
     * Picks the channel with the largest seen timestamp; the Flow emits null while this profile
     * has played nothing.
     */
    @Query("SELECT channels.* FROM channels INNER JOIN profile_channel_data ON channels.id = profile_channel_data.channelId WHERE profileId = :profileId AND seen != 0 ORDER BY seen DESC LIMIT 1")
    fun observePlayedRecently(profileId: Int): Flow<Channel?>

    suspend fun toggleFavorite(profileId: Int, channelId: Int) {
        val data = get(profileId, channelId)
        // With no row or with favourite false this yields true, and with favourite true it yields
        // false, so the first toggle on a channel marks it as a favourite.
        val newFavorite = data?.favourite != true
        
        if (data != null) {
            updateFavourite(profileId, channelId, newFavorite)
        } else {
            insertFavourite(profileId, channelId, newFavorite)
        }
    }

    /**
     * Follows the same read-then-update-or-insert steps as toggleFavorite, applied to the hidden
     * column.
     */
    suspend fun toggleHidden(profileId: Int, channelId: Int) {
        val data = get(profileId, channelId)
        val newHidden = data?.hidden != true
        
        if (data != null) {
            updateHidden(profileId, channelId, newHidden)
        } else {
            insertHidden(profileId, channelId, newHidden)
        }
    }

    /**
     * Overwrites seen with timestamp whatever it held before; a non-zero timestamp removes the
     * channel from observeAllUnseenFavorites.
     */
    suspend fun reportPlayed(profileId: Int, channelId: Int, timestamp: Long) {
        val data = get(profileId, channelId)
        
        if (data != null) {
            updateSeen(profileId, channelId, timestamp)
        } else {
            insertSeen(profileId, channelId, timestamp)
        }
    }
}
