/*
 * Builds the For You screen state from a map of playlists, a profile and a list of chosen category
 * names, and emits it once to the given collector. With no playlists, it emits an empty state
 * straight away and makes no repository calls. Otherwise it loads recent movies and series. It
 * then walks every visible category of each playlist, fetching up to 100 channels per category and
 * keeping 20 grouped channels per section, each with a content tag. Sections are sorted by name
 * and optionally narrowed to the chosen categories, and the loading flag is cleared before the
 * single emit.
 */
package com.m3u.business.foryou

import android.util.Log
import com.m3u.data.database.model.isLive
import com.m3u.data.database.model.isSeries
import com.m3u.data.database.model.isVod
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun ForyouViewModel.collectForyouCategories(
    input: ForyouCategoriesInput,
    collector: FlowCollector<ForyouCategoriesState>
) {
    val fullPlaylists = input.playlists
    val activeProfile = input.profile
    val finalSelectedCategories = input.selectedCategories

    // The loading flag is cleared on this path too, so the screen does not stay loading when there
    // are no playlists.
    if (fullPlaylists.isEmpty()) {
        _isLoading.value = false
        collector.emit(
            ForyouCategoriesState(
                latestMovies = emptyList(),
                latestSeries = emptyList(),
                categorySections = emptyList()
            )
        )
        return
    }

    // Sixty rows are fetched, but only the first 20 are kept.
    val allRecentMovies = channelRepository.getLatestAddedMovies(60)
    val recentMovies = allRecentMovies.take(20)
    Log.d(
        "ForyouViewModel",
        "Loaded ${recentMovies.size} latest movies"
    )

    val allRecentSeries = channelRepository.getLatestAddedSeries(60)
    // Deduplication runs on all 60 rows before the cut, so up to 20 entries can remain after
    // grouping removes some.
    val recentSeries = deduplicateSeries(allRecentSeries, false).take(20)
    Log.d(
        "ForyouViewModel",
        "Loaded ${recentSeries.size} latest series"
    )

    val sections = mutableListOf<CategorySection>()
    
    fullPlaylists.keys.forEach { playlist ->
        val categories = playlistRepository.getCategoriesByPlaylistUrlIgnoreHidden(
            playlistUrl = playlist.url,
            title = ""
        )
        
        // A null profile counts as false, so adult categories are hidden only when a profile
        // exists and asks for it.
        val filteredCategories = if (activeProfile?.filterAdultContent == true) {
            categories.filter { it !in playlist.adultCategories }
        } else {
            categories
        }

        filteredCategories.forEach { category ->
            // Kategorideki en fazla 100 kanalı çek
            val allChannels = channelRepository.getChannelsByCategory(
                playlistUrl = playlist.url,
                category = category,
                limit = 100
            )

            // Categories with no channels produce no section. In the next test, && binds tighter
            // than ||, so the first phrase matches alone; otherwise the name must contain both
            // Latest and Episode.
            if (allChannels.isNotEmpty()) {
                // --- CESIT OLUSTURAN MANTIK (TUM KANALLARDA 20 TANE) ---
                val isLatestEpCategory = category.contains("Son Yayınlanan", true) ||
                                        category.contains("Latest", true) && category.contains("Episode", true)
                
                val groupedChannels = deduplicateSeries(allChannels, isLatestEpCategory)
                val selectedChannels = groupedChannels.take(20)
                
                // --- AKILLI TAG (ROZET) BELİRLEME ---
                val seriesCount = selectedChannels.count { it.isSeries }
                val vodCount = selectedChannels.count { it.isVod }
                val liveCount = selectedChannels.count { it.isLive }
                // The counts are divided as floats. If the grouped list were empty, 0/0 gives NaN,
                // every ratio test fails, and only the name checks can set a tag.
                val total = selectedChannels.size.toFloat()
                
                // Branches are checked in order, so the series branch wins over movie and live.
                // For example, 12 series among 20 channels gives 0.6, which yields [Dizi].
                val contentTag = when {
                    playlist.isSeries || (seriesCount / total > 0.5) ||
                    category.contains("series", ignoreCase = true) ||
                    category.contains("dizi", ignoreCase = true) ||
                    category.contains("diziler", ignoreCase = true) -> "[Dizi]"
                    
                    (vodCount / total > 0.5) ||
                    category.contains("movie", ignoreCase = true) ||
                    category.contains("film", ignoreCase = true) -> "[Film]"
                    
                    (liveCount / total > 0.5) ||
                    category.contains("live", ignoreCase = true) ||
                    category.contains("canlı", ignoreCase = true) ||
                    (category.contains("tv", ignoreCase = true) && !category.contains("apple tv", ignoreCase = true)) -> "[Canlı TV]"
                    
                    else -> null
                }

                // The playlist URL prefix keeps ids distinct when two playlists share a category
                // name.
                val compositeId = "${playlist.url}::$category"
                sections.add(
                    CategorySection(
                        id = compositeId,
                        playlistUrl = playlist.url,
                        categoryName = category,
                        displayName = category,
                        categoryTag = contentTag,
                        channelCount = selectedChannels.size,
                        channels = selectedChannels
                    )
                )
            }
        }
    }

    var sortedCategories = sections.sortedBy { it.categoryName }

    // Filtreleme: Eğer kullanıcı belirli kategoriler seçtiyse, diğerlerini
    // listeden tamamen çıkar.
    if (finalSelectedCategories.isNotEmpty()) {
        // The match is a case-insensitive substring test, so one chosen name can keep several
        // sections, and the filter preserves the sorted order.
        sortedCategories = sortedCategories.filter { section ->
            finalSelectedCategories.any { selectedName ->
                section.categoryName.contains(selectedName, ignoreCase = true)
            }
        }
    }

    _isLoading.value = false

    collector.emit(
        ForyouCategoriesState(
            latestMovies = recentMovies,
            latestSeries = recentSeries,
            categorySections = sortedCategories
        )
    )
}
