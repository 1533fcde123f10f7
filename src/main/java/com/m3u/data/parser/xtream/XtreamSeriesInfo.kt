/*
 * Serializable models for an Xtream series answer. XtreamSeriesInfo holds the season list, the
 * series detail and the episodes, keyed by season number as a string. Every field has a default,
 * so a missing key decodes to null, or to an empty XtreamSeriesDetail for info, instead of
 * failing.
 */
package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to get_series_info: the series and its episodes by season number. */
@Serializable
data class XtreamSeriesInfo(
    @SerialName("seasons") val seasons: List<Season>? = null,
    @SerialName("info") val info: XtreamSeriesDetail = XtreamSeriesDetail(),
    @SerialName("episodes") val episodes: Map<String, List<XtreamEpisode>>? = null
) {
    /**
     * One entry of the seasons list. All three fields may be absent, so seasonNumber can be null
     * even where episodes has a key for that season.
     */
    @Serializable
    data class Season(
        @SerialName("season_number") val seasonNumber: Int? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("cover") val cover: String? = null
    )
}

/**
 * The series' own fields, kept as the strings sent, ratings included. backdropPath must arrive as
 * a JSON array here. XtreamVodInfo.Info also accepts a single string.
 */
@Serializable
data class XtreamSeriesDetail(
    @SerialName("name") val name: String? = null,
    @SerialName("cover") val cover: String? = null,
    @SerialName("plot") val plot: String? = null,
    @SerialName("cast") val cast: String? = null,
    @SerialName("director") val director: String? = null,
    @SerialName("genre") val genre: String? = null,
    @SerialName("releaseDate") val releaseDate: String? = null,
    @SerialName("last_modified") val lastModified: String? = null,
    @SerialName("rating") val rating: String? = null,
    @SerialName("rating_5based") val rating5based: String? = null,
    @SerialName("backdrop_path") val backdropPath: List<String>? = null,
    @SerialName("youtube_trailer") val youtubeTrailer: String? = null,
    @SerialName("episode_run_time") val episodeRunTime: String? = null,
    @SerialName("category_id") val categoryId: String? = null
)

/**
 * One episode as listed under its season key in episodes. Every field defaults to null, so an
 * entry that lacks any of these keys still decodes.
 */
@Serializable
data class XtreamEpisode(
    @SerialName("id") val id: String? = null,
    @SerialName("episode_num") val episodeNum: Int? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("container_extension") val containerExtension: String? = null,
    @SerialName("info") val info: Info? = null,
    @SerialName("season") val season: Int? = null
) {
    /**
     * The episode's picture, plot and duration. Duration stays the string the server sent.
     */
    @Serializable
    data class Info(
        @SerialName("movie_image") val movieImage: String? = null,
        @SerialName("plot") val plot: String? = null,
        @SerialName("duration") val duration: String? = null
    )
}
