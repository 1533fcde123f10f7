package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaylistDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(playlist: Playlist)

    @Delete
    suspend fun delete(playlist: Playlist)

    @Query("SELECT * FROM playlists WHERE url = :url")
    suspend fun get(url: String): Playlist?

    @Query("SELECT * FROM playlists WHERE url = :url")
    fun observeByUrl(url: String): Flow<Playlist?>

    @Query("SELECT * FROM playlists")
    suspend fun getAll(): List<Playlist>

    @Query("SELECT * FROM playlists")
    fun observeAll(): Flow<List<Playlist>>
}
