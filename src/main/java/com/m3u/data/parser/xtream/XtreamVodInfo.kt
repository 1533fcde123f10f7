/*
 * Serializable models for an Xtream movie-details answer: the details under info and the movie's
 * stream entry under movie_data. Info's backdropPath goes through BackdropPathSerializer. It wraps
 * a single JSON value into a one-item array before the list serializer reads it, so both shapes
 * decode to a List<String>.
 */
package com.m3u.data.parser.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/** The answer to get_vod_info. */
@Serializable
data class XtreamVodInfo(
    @SerialName("info") val info: Info = Info(),
    @SerialName("movie_data") val movieData: XtreamVod? = null
) {
    /**
     * Key mapping: movie_image fills cover, and lower-case releasedate fills releaseDate. A
     * missing info object decodes as Info(), with every field null.
     */
    @Serializable
    data class Info(
        @SerialName("name") val name: String? = null,
        @SerialName("movie_image") val cover: String? = null,
        @Serializable(with = BackdropPathSerializer::class)
        @SerialName("backdrop_path") val backdropPath: List<String>? = null,
        @SerialName("plot") val plot: String? = null,
        @SerialName("cast") val cast: String? = null,
        @SerialName("director") val director: String? = null,
        @SerialName("genre") val genre: String? = null,
        @SerialName("releasedate") val releaseDate: String? = null,
        @SerialName("duration") val duration: String? = null,
        @SerialName("rating") val rating: String? = null
    )
}

/** Accepts backdrop_path either as a list of URLs or as a single URL. */
private object BackdropPathSerializer :
    JsonTransformingSerializer<List<String>>(ListSerializer(String.serializer())) {
    /**
     * Only decoding is changed. An array passes through as it is, and any other element, such as
     * "a.jpg", becomes ["a.jpg"].
     */
    override fun transformDeserialize(element: JsonElement): JsonElement =
        if (element is JsonArray) element else JsonArray(listOf(element))
}
