/*
 * Room access to download records, with each query and write filtered by profile id; the observing
 * methods return Flows that emit again as the downloads table changes.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.m3u.data.database.model.Download
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {
    @Query("SELECT * FROM downloads WHERE profileId = :profileId ORDER BY createdAt DESC")
    fun observeByProfile(profileId: Int): Flow<List<Download>>

    /**
     * Emits null while no row matches the profile and channel pair.
     */
    @Query("SELECT * FROM downloads WHERE channelId = :channelId AND profileId = :profileId")
    fun observeDownload(profileId: Int, channelId: Int): Flow<Download?>

    /**
     * SUM yields null when no completed rows exist, hence the nullable Long; NOCASE makes a status
     * of Completed or COMPLETED count too.
     */
    @Query("SELECT SUM(totalBytes) FROM downloads WHERE profileId = :profileId AND status = 'completed' COLLATE NOCASE")
    fun getTotalStorageUsed(profileId: Int): Flow<Long?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(download: Download)

    @Update
    suspend fun update(download: Download)

    /**
     * Changes only progress and status; if no row matches, nothing is written and no row is
     * created.
     */
    @Query("UPDATE downloads SET downloadProgress = :progress, status = :status WHERE channelId = :channelId AND profileId = :profileId")
    suspend fun updateProgress(profileId: Int, channelId: Int, progress: Float, status: String)

    @Query("DELETE FROM downloads WHERE channelId = :channelId AND profileId = :profileId")
    suspend fun remove(profileId: Int, channelId: Int)

    @Query("DELETE FROM downloads WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)
}
