package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The answer to get_vod_info. */
@Serializable
data class XtreamVodInfo(
    @SerialName("info") val info: Info = Info(),
    @SerialName("movie_data") val movieData: XtreamVod? = null
) {
    @Serializable
    data class Info(
        @SerialName("name") val name: String? = null,
        @SerialName("movie_image") val cover: String? = null,
        @SerialName("backdrop_path") val backdropPath: String? = null,
        @SerialName("plot") val plot: String? = null,
        @SerialName("cast") val cast: String? = null,
        @SerialName("director") val director: String? = null,
        @SerialName("genre") val genre: String? = null,
        @SerialName("releasedate") val releaseDate: String? = null,
        @SerialName("duration") val duration: String? = null,
        @SerialName("rating") val rating: String? = null
    )
}
