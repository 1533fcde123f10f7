/*
 * Room row for a named color scheme, keyed by its argb Int, with updatedAt defaulting to the
 * moment the object is constructed.
 */
package com.m3u.data.database.model

import androidx.compose.runtime.Stable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Stable
@Entity(
    tableName = "color_schemes"
)
data class ColorScheme(
    @PrimaryKey(true)
    val argb: Int,
    val isDark: Boolean,
    val name: String,
    val updatedAt: Long = System.currentTimeMillis()
) {
    companion object {
        const val NAME_TEMP = "temp"
    }
}
