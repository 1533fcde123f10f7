/*
 * Types for the search screen: the query and its filters, every scored result and the same results
 * grouped by content type, and the category and playlist choices offered for filtering.
 */
package com.m3u.business.search

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist

enum class ContentType {
    SHOW,
    MOVIE,
    LIVE
}

/** A null field does not narrow the search. */
data class SearchFilters(
    val playlistUrl: String? = null,
    val category: String? = null,
    val contentType: ContentType? = null
)

/**
 * Each result carries its own content type, and posterUrl may be absent.
 */
data class SearchResult(
    val channel: Channel,
    val contentType: ContentType,
    val matchScore: Int,
    val posterUrl: String?
)

data class SearchState(
    val query: String = "",
    val filters: SearchFilters = SearchFilters(),
    val allResults: List<SearchResult> = emptyList(),
    val groupedResults: Map<ContentType, List<SearchResult>> = emptyMap(),
    val availableCategories: List<String> = emptyList(),
    val availablePlaylists: List<Playlist> = emptyList(),
    val isLoading: Boolean = false
)
