/*
 * Reads and writes rows of the profiles table, with one targeted UPDATE per editable column so
 * that a single field changes without rewriting the whole profile.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Profile
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {

    /**
     * Oldest profile first, ordered by createdAt.
     */
    @Query("SELECT * FROM profiles ORDER BY createdAt ASC")
    fun observeAll(): Flow<List<Profile>>

    @Query("SELECT * FROM profiles WHERE id = :id")
    suspend fun get(id: Int): Profile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profile: Profile): Long

    /**
     * Room matches the row to delete by the profile's primary key.
     */
    @Delete
    suspend fun delete(profile: Profile)

    @Query("SELECT COUNT(*) FROM profiles")
    suspend fun count(): Int

    @Query("UPDATE profiles SET lastUsed = :timestamp WHERE id = :id")
    suspend fun updateLastUsed(id: Int, timestamp: Long)

    @Query("UPDATE profiles SET name = :name WHERE id = :id")
    suspend fun updateName(id: Int, name: String)

    @Query("UPDATE profiles SET avatarId = :avatarId WHERE id = :id")
    suspend fun updateAvatar(id: Int, avatarId: Int)

    /**
     * pin is nullable, so passing null stores NULL in the column.
     */
    @Query("UPDATE profiles SET pin = :pin WHERE id = :id")
    suspend fun updatePin(id: Int, pin: String?)

    @Query("UPDATE profiles SET requirePinForAdult = :requirePin WHERE id = :id")
    suspend fun updateRequirePinForAdult(id: Int, requirePin: Boolean)
}
