/*
 * JSON shape of an Xtream series' episodes, grouped under string keys; a missing episodes key
 * decodes to an empty map.
 */
package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Xtream `get_series_info` pieces. */
@Serializable
data class XtreamChannelInfo(
    val episodes: Map<String, List<Episode>> = emptyMap()
) {
    /**
     * Every field is optional, so partial entries still decode.
     */
    @Serializable
    data class Episode(
        @SerialName("id")
        val id: String? = null,
        @SerialName("title")
        val title: String? = null,
        @SerialName("container_extension")
        val containerExtension: String? = null
    )
}
