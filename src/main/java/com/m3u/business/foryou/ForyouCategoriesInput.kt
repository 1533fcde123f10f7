/*
 * Bundles playlists mapped to integers, an optional profile, selected category names and a trigger
 * number.
 */
package com.m3u.business.foryou

import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile

internal data class ForyouCategoriesInput(
    val playlists: Map<Playlist, Int>,
    val profile: Profile?,
    val selectedCategories: List<String>,
    val trigger: Int
)
