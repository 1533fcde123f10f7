package com.m3u.data.database.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.m3u.data.parser.xtream.XtreamInput
import kotlinx.serialization.Serializable

/** Where a playlist's streams come from. */
enum class DataSource {
    M3U,
    Xtream,
    EPG
}

/**
 * A subscription: an M3U URL or an Xtream account (its url holds the encoded account), or an EPG
 * (XMLTV) source. Lists are stored as JSON arrays.
 */
@Immutable
@Serializable
@Entity(tableName = "playlists")
data class Playlist(
    @ColumnInfo(name = "title")
    val title: String,
    @PrimaryKey
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "pinned_groups", defaultValue = "[]")
    val pinnedCategories: List<String> = emptyList(),
    @ColumnInfo(name = "hidden_groups", defaultValue = "[]")
    val hiddenCategories: List<String> = emptyList(),
    @ColumnInfo(name = "source", defaultValue = "M3U")
    val source: DataSource = DataSource.M3U,
    @ColumnInfo(name = "user_agent", defaultValue = "NULL")
    val userAgent: String? = null,
    // URLs of the EPG playlists whose programmes this playlist's channels show
    @ColumnInfo(name = "epg_urls", defaultValue = "[]")
    val epgUrls: List<String> = emptyList(),
    @ColumnInfo(name = "adult_categories", defaultValue = "[]")
    val adultCategories: List<String> = emptyList()
)

/** A playlist with the number of its live channels, movies and series, as the playlist management screen lists it. */
data class PlaylistWithStats(
    val playlist: Playlist,
    val channelCount: Int,
    val movieCount: Int,
    val seriesCount: Int
)

/** An Xtream playlist of an account's series only. */
val Playlist.isSeries: Boolean
    get() = source == DataSource.Xtream &&
        XtreamInput.decodeFromPlaylistUrl(url).type == XtreamInput.TYPE_SERIES
