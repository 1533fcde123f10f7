/*
 * Tracks playback progress and watched_at times in watch_history, queried by profile_id and
 * channel_id, and feeds the continue-watching and recent-history lists as Flows.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.WatchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchHistoryDao {

    @Query("SELECT * FROM watch_history WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun getForChannel(profileId: Int, channelId: Int): WatchHistory?

    @Query(
        """
        WITH grouped_history AS (
            SELECT wh.*,
                   CASE WHEN ch.url LIKE '%/series/%' THEN ch.title
                        ELSE CAST(wh.channel_id AS TEXT) END as grouping_key
            FROM watch_history wh
            INNER JOIN streams ch ON ch.id = wh.channel_id
            WHERE wh.profile_id = :profileId AND wh.progress_ms > 0 AND wh.completed = 0
        ),
        latest_per_series AS (
            SELECT *,
                   ROW_NUMBER() OVER (PARTITION BY grouping_key ORDER BY watched_at DESC) as rn
            FROM grouped_history
        )
        SELECT * FROM latest_per_series
        WHERE rn = 1
        ORDER BY watched_at DESC
        LIMIT 15
    """
    )
    /**
     * Only unfinished rows with progress above 0 count. A stream whose url contains /series/ is
     * grouped by its title, and any other stream by its channel id. ROW_NUMBER keeps the newest
     * row per group: three episodes of one series watched at 100, 200 and 300 leave just the 300
     * row. The remaining rows are sorted newest first and capped at 15.
     */
    fun observeContinueWatching(profileId: Int): Flow<List<WatchHistory>>

    @Query("SELECT * FROM watch_history WHERE profile_id = :profileId ORDER BY watched_at DESC LIMIT :limit")
    fun observeRecent(profileId: Int, limit: Int = 50): Flow<List<WatchHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(history: WatchHistory)

    @Query(
        "UPDATE watch_history SET progress_ms = :progressMs, watched_at = :watchedAt " +
                "WHERE profile_id = :profileId AND channel_id = :channelId"
    )
    /**
     * Only changes an existing row, so for a profile and channel with no row nothing is written;
     * watchedAt defaults to the time of the call.
     */
    suspend fun updateProgress(
        profileId: Int,
        channelId: Int,
        progressMs: Long,
        watchedAt: Long = System.currentTimeMillis(),
    )

    @Query("DELETE FROM watch_history WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)
}
