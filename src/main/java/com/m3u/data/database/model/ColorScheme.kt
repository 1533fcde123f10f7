package com.m3u.data.database.model

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Stable
@Entity(
    tableName = ColorScheme.NAME_TEMP
)
data class ColorScheme(
    @PrimaryKey(true)
    val argb: Int,
    val isDark: Boolean,
    val name: String
) {
    companion object {
        const val NAME_TEMP = "temp"
    }
}
