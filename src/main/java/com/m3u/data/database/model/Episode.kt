package com.m3u.data.database.model

/** One episode of a series, as EpisodeDao_Impl reads it from the "episodes" table. */
data class Episode(
    val title: String,
    val seriesId: Int,
    val season: String,
    val number: Int,
    val url: String,
    val id: Int,
)
