/*
 * Declares Room queries for each profile's category selections, stored with snake_case columns in
 * profile_category_preferences; writes suspend, and the selected-category query returns a Flow.
 */
package com.m3u.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.m3u.data.database.model.ProfileCategoryPreference
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileCategoryPreferenceDao {
    /**
     * If a row conflicts on a key, REPLACE overwrites it, so saving the same categories again
     * updates is_selected instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPreferences(preferences: List<ProfileCategoryPreference>)

    @Query(
        "SELECT category FROM profile_category_preferences " +
        "WHERE profile_id = :profileId AND is_selected = 1"
    )
    /**
     * Only rows with is_selected = 1 come back, so a category saved as not selected is left out.
     */
    fun getSelectedCategories(profileId: Long): Flow<List<String>>

    @Query("DELETE FROM profile_category_preferences WHERE profile_id = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)
}
