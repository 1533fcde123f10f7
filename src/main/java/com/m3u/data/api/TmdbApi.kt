/*
 * Declares the Retrofit calls to The Movie Database v3 and the JSON shapes they return. A lookup
 * takes two steps. A search by title, optionally narrowed by year, yields bare ids, and a details
 * call with one of those ids yields the movie or TV record. Every call carries the API key as a
 * query parameter, and getPosterUrl turns a returned image path into a full image address.
 */
package com.m3u.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The Movie Database, API v3. */
interface TmdbApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so a null year searches all
     * years.
     */
    @GET("search/movie")
    suspend fun searchMovie(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("year") year: Int?
    ): TmdbSearchResponse

    @GET("search/tv")
    suspend fun searchTv(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("first_air_date_year") year: Int?
    ): TmdbSearchResponse

    /**
     * The relative path resolves against BASE_URL, which ends in a slash as Retrofit requires.
     */
    @GET("movie/{id}")
    suspend fun getMovieDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String
    ): TmdbMovieDetails

    @GET("tv/{id}")
    suspend fun getTvDetails(
        @Path("id") id: Int,
        @Query("api_key") apiKey: String
    ): TmdbTvDetails

    companion object {
        const val BASE_URL = "https://api.themoviedb.org/3/"
        private const val IMAGE_URL = "https://image.tmdb.org/t/p/"

        /**
         * Joins the image base, the size and the path, so size "w500" and path "/a.jpg" give the
         * base followed by "w500/a.jpg"; a null path gives null.
         */
        fun getPosterUrl(path: String?, size: String = "w500"): String? = path?.let { "$IMAGE_URL$size$it" }
    }
}

@Serializable
data class TmdbSearchResponse(
    @SerialName("results") val results: List<TmdbSearchResult> = emptyList()
)

@Serializable
data class TmdbSearchResult(
    @SerialName("id") val id: Int
)

@Serializable
data class TmdbGenre(
    @SerialName("id") val id: Int = 0,
    @SerialName("name") val name: String = ""
)

/**
 * Only id lacks a default, so a reply without it fails to decode, while any other missing field
 * takes its default.
 */
@Serializable
data class TmdbMovieDetails(
    @SerialName("id") val id: Int,
    @SerialName("title") val title: String = "",
    @SerialName("overview") val overview: String? = null,
    @SerialName("poster_path") val posterPath: String? = null,
    @SerialName("backdrop_path") val backdropPath: String? = null,
    @SerialName("release_date") val releaseDate: String? = null,
    @SerialName("vote_average") val voteAverage: Float = 0f,
    @SerialName("genres") val genres: List<TmdbGenre> = emptyList()
)

@Serializable
data class TmdbTvDetails(
    @SerialName("id") val id: Int,
    @SerialName("name") val name: String = "",
    @SerialName("overview") val overview: String? = null,
    @SerialName("poster_path") val posterPath: String? = null,
    @SerialName("backdrop_path") val backdropPath: String? = null,
    @SerialName("first_air_date") val firstAirDate: String? = null,
    @SerialName("vote_average") val voteAverage: Float = 0f,
    @SerialName("genres") val genres: List<TmdbGenre> = emptyList()
)
