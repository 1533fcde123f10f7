package com.m3u.data.database.model

import androidx.compose.runtime.Stable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.m3u.data.parser.xtream.XtreamChannelInfo
import io.ktor.http.Url
import io.ktor.http.URLBuilder
import io.ktor.http.appendPathSegments
import io.ktor.http.path
import kotlinx.serialization.Serializable

/**
 * A stream of a playlist: a live channel, a movie or a series (episode); category is the M3U group.
 */
@Stable
@Serializable
@Entity(
    tableName = "streams",
    indices = [Index("playlist_url"), Index("favourite")]
)
data class Channel(
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "group")
    val category: String,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "cover")
    val cover: String? = null,
    @ColumnInfo(name = "playlist_url")
    val playlistUrl: String,
    @ColumnInfo(name = "license_type", defaultValue = "NULL")
    val licenseType: String? = null,
    @ColumnInfo(name = "license_key", defaultValue = "NULL")
    val licenseKey: String? = null,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "favourite")
    val favourite: Boolean = false,
    @ColumnInfo(name = "hidden", defaultValue = "0")
    val hidden: Boolean = false,
    @ColumnInfo(name = "seen", defaultValue = "0")
    val seen: Long = 0L,
    // The Xtream series id of a series (episode) stream.
    @ColumnInfo(name = "relation_id", defaultValue = "NULL")
    val relationId: String? = null
) {
    /** "series", "movie" or "live", from the stream's Xtream path. */
    val type: String
        get() = when {
            url.contains("/series/", ignoreCase = true) -> "series"
            url.contains("/movie/", ignoreCase = true) -> "movie"
            else -> "live"
        }
}

@Stable
fun Channel.copyXtreamEpisode(episode: XtreamChannelInfo.Episode): Channel {
    val oldUrl = Url(url)
    val newUrl = URLBuilder(oldUrl).apply {
        // Drop the last path segment so the episode file replaces it, e.g. /series/u/p/10.mkv
        // becomes /series/u/p/55.mp4 for episode id 55 with extension mp4.
        path(*oldUrl.rawSegments.dropLast(1).toTypedArray())
    }
        .appendPathSegments("${episode.id}.${episode.containerExtension}")
        .build()
        .toString()

    return copy(
        url = newUrl,
        // Keep original cover (series poster)
        title = episode.title.orEmpty()
    )
}

// Category names indicating Live TV
private val liveCategoryNames = listOf(
    "live", "canlı", "directo", "en direct", "ao vivo", 
    "tv", "kanal", "channel", "canal", "chaîne", "dizi kanali",
    "tv channel", "live tv", "haber", "news", "sport", "sports"
)

private fun String.isLiveCategoryName(): Boolean {
    val normalized = lowercase().trim()
    // Substring match, so any category containing a listed word, such as "tv" or "news", counts as
    // live.
    return liveCategoryNames.any { normalized.contains(it) }
}

// Computed property getters for URL-based content type detection
@Stable
val Channel.isLive: Boolean
    get() = when {
        // Exclude movies immediately
        url.contains("/movie/", ignoreCase = true) -> false
        // Exclude series only if they have a valid series ID
        url.contains("/series/", ignoreCase = true) && hasValidSeriesId() -> false
        // Xtream live streams
        url.contains("/live/", ignoreCase = true) -> true
        // Category-based detection (for M3U and other formats)
        else -> category.isLiveCategoryName()
    }

@Stable
val Channel.isSeries: Boolean
    get() {
        // Only treat as series if URL contains /series/ AND has a relation ID
        if (!url.contains("/series/", ignoreCase = true)) return false
        
        // For Xtream series, we expect relationId to be a valid series ID
        // For M3U series, relationId might be a valid series ID or might be null
        return relationId != null
    }

@Stable
val Channel.isVod: Boolean
    get() = url.contains("/movie/", ignoreCase = true)

// Utility functions for IPTV compatibility
@Stable
fun Channel.extractStreamId(): Int? {
    return try {
        // The last path segment without its extension, e.g. /live/u/p/42.ts gives 42; a parse
        // failure, no segments or a non-numeric name gives null.
        Url(url).rawSegments.last().substringBeforeLast('.').toIntOrNull()
    } catch (e: Exception) {
        null
    }
}

@Stable
fun Channel.hasValidSeriesId(): Boolean {
    // A null or non-numeric relationId is not a valid series ID.
    return relationId?.toIntOrNull() != null
}

@Stable
fun Channel.isXtreamSeries(): Boolean {
    return url.contains("/series/", ignoreCase = true) && hasValidSeriesId()
}

@Stable
fun Channel.isM3USeries(): Boolean {
    return url.contains("/series/", ignoreCase = true) && !hasValidSeriesId()
}
