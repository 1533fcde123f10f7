package com.m3u.data.database.model

import androidx.compose.runtime.Immutable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One XMLTV programme of an EPG source; times in epoch milliseconds. */
@Immutable
@Entity(
    tableName = "programmes",
    indices = [Index("epg_url"), Index("channel_id")]
)
data class Programme(
    // The XMLTV channel id, which a stream's tvg-id refers to
    @ColumnInfo(name = "channel_id")
    val channelId: String,
    @ColumnInfo(name = "epg_url")
    val epgUrl: String,
    @ColumnInfo(name = "start")
    val start: Long,
    @ColumnInfo(name = "end")
    val end: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "description")
    val description: String = "",
    @ColumnInfo(name = "icon")
    val icon: String? = null,
    @ColumnInfo(name = "categories")
    val categories: List<String> = emptyList(),
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0
)
