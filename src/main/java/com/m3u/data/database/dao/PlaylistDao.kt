package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import com.m3u.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow

@Dao
interface PlaylistDao {
    // An update keeps the row (and its place in observeAll), as a refresh writes the playlist again.
    @Upsert
    suspend fun insertOrReplace(playlist: Playlist)

    @Delete
    suspend fun delete(playlist: Playlist)

    @Query("SELECT * FROM playlists WHERE url = :url")
    suspend fun get(url: String): Playlist?

    @Query("SELECT * FROM playlists WHERE url = :url")
    fun observeByUrl(url: String): Flow<Playlist?>

    @Query("SELECT * FROM playlists")
    suspend fun getAll(): List<Playlist>

    @Query("SELECT * FROM playlists ORDER BY rowid")
    fun observeAll(): Flow<List<Playlist>>
}
