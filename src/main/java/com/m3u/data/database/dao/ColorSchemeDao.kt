/*
 * Room access to stored color schemes: a live list with the most recently updated first, inserts
 * that overwrite rows sharing a primary key, and deletion by entity.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.ColorScheme
import kotlinx.coroutines.flow.Flow

@Dao
interface ColorSchemeDao {
    @Query("SELECT * FROM color_schemes ORDER BY updatedAt DESC")
    fun observeAll(): Flow<List<ColorScheme>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(colorScheme: ColorScheme)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg colorScheme: ColorScheme)

    @Delete
    suspend fun delete(colorScheme: ColorScheme)
}
