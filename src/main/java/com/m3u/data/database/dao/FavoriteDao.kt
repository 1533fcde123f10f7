/*
 * Declares the favorites queries, each scoped to one profile id. A favorite is found by the triple
 * of profile id, content type string and content id. Each row also holds an added-at time, which
 * drives the newest-first order of both lists, and an optional user rating. Reads come back either
 * as Flows that follow table changes or as one-shot suspend calls.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.Favorite
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {

    /**
     * REPLACE deletes any row that clashes on a unique constraint and then inserts the new one, so
     * re-adding a favorite overwrites its stored fields.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(favorite: Favorite)

    @Query("SELECT * FROM favorites WHERE profile_id = :profileId ORDER BY added_at DESC")
    fun observeByProfile(profileId: Int): Flow<List<Favorite>>

    @Query("SELECT * FROM favorites WHERE profile_id = :profileId AND content_type = :type ORDER BY added_at DESC")
    fun observeByType(profileId: Int, type: String): Flow<List<Favorite>>

    @Query("SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId)")
    suspend fun isFavorite(profileId: Int, type: String, contentId: Int): Boolean

    /**
     * Emits null both when no matching favorite exists and when the row's rating is unset;
     * collectors cannot tell these cases apart.
     */
    @Query("SELECT user_rating FROM favorites WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId")
    fun observeRating(profileId: Int, type: String, contentId: Int): Flow<Int?>

    @Query("DELETE FROM favorites WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId")
    suspend fun remove(profileId: Int, type: String, contentId: Int)

    @Query("DELETE FROM favorites WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)

    /**
     * Only updates an existing row. If the item is not a favorite, nothing is written and no row
     * is created; passing null clears the rating.
     */
    @Query("UPDATE favorites SET user_rating = :rating WHERE profile_id = :profileId AND content_type = :type AND content_id = :contentId")
    suspend fun setRating(profileId: Int, type: String, contentId: Int, rating: Int?)
}
