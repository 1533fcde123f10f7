package com.m3u.data.database.model

import androidx.room.Entity

/**
 * Entity representing a profile's category preferences
 */
@Entity(
    tableName = "profile_category_preferences",
    primaryKeys = ["profileId", "category"]
)
/**
 * The composite key allows one row per profile and category.
 */
data class ProfileCategoryPreference(
    val profileId: Long,
    val category: String,
    val isSelected: Boolean
)
