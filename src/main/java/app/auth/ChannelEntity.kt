package app.auth

import androidx.room.ColumnInfo

/** A stored channel (a row of `streams`) as favourites sync reads it; [lastUpdated] is when it was last seen, epoch milliseconds. */
data class ChannelEntity(
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "url")
    val streamUrl: String,
    @ColumnInfo(name = "title")
    val name: String,
    @ColumnInfo(name = "playlist_url")
    val playlistUrl: String,
    @ColumnInfo(name = "favourite")
    val isFavourite: Boolean,
    @ColumnInfo(name = "seen")
    val lastUpdated: Long,
)
