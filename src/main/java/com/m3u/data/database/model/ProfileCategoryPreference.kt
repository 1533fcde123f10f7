/*
 * Stores, for each profile and category pair, whether that category is selected; the composite key
 * allows only one row per pair.
 */
package com.m3u.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Entity representing a profile's category preferences
 */
@Entity(
    tableName = "profile_category_preferences",
    primaryKeys = ["profile_id", "category"]
)
data class ProfileCategoryPreference(
    @ColumnInfo(name = "profile_id")
    val profileId: Long,
    val category: String,
    @ColumnInfo(name = "is_selected")
    val isSelected: Boolean
)
