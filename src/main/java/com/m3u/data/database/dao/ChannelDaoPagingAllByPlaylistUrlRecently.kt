/*
 * Reads one page of channel rows and converts each into a Channel for a Room paging source built
 * on LimitOffsetPagingSource. The base class supplies the paged query with its limit and offset
 * set. convertRows executes that query on a read-only connection, walks the rows in order and
 * builds the objects field by field. The tables given to the base class are observed for changes,
 * and any change invalidates the source so the pager loads fresh pages. No sorting happens here,
 * so the page order is exactly the order the query returns.
 */
package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

/**
 * rawQuery, db and tables are passed up to the base class unchanged; dao is stored for access to
 * its database.
 */
internal class ChannelDaoPagingAllByPlaylistUrlRecently(
    rawQuery: RoomRawQuery,
    private val dao: ChannelDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<Channel>(rawQuery, db, *tables) {

    /**
     * This is the conversion hook the base class runs for every page. With zero matching rows it
     * returns an empty list.
     */
    protected override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
    ): List<Channel> {
        // true marks the connection as read-only and false means no transaction is opened around
        // the read.
        return performSuspending(dao.__db, true, false) { _connection ->
            val _result: MutableList<Channel> = ArrayList<Channel>()
            val _sql: String = limitOffsetQuery.sql
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The binding function fills the placeholders of the paged query. It must run before
            // step, and SQLite reads any unfilled placeholder as NULL.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                // Lookups by name happen once before the loop, and each one throws if that column
                // is not in the result set.
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                // Channel's category is filled from the column named "group".
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "group")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfCover: Int = getColumnIndexOrThrow(_stmt, "cover")
                val _columnIndexOfPlaylistUrl: Int = getColumnIndexOrThrow(_stmt, "playlist_url")
                val _columnIndexOfLicenseType: Int = getColumnIndexOrThrow(_stmt, "license_type")
                val _columnIndexOfLicenseKey: Int = getColumnIndexOrThrow(_stmt, "license_key")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
                val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
                val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
                val _columnIndexOfRelationId: Int = getColumnIndexOrThrow(_stmt, "relation_id")
                // The loop advances one row per step and stops when step returns false.
                while (_stmt.step()) {
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    // isNull is checked first on nullable columns, so a NULL cover ends up as
                    // Kotlin null rather than as text.
                    val _tmpCover: String?
                    if (_stmt.isNull(_columnIndexOfCover)) {
                        _tmpCover = null
                    } else {
                        _tmpCover = _stmt.getText(_columnIndexOfCover)
                    }
                    val _tmpPlaylistUrl: String
                    _tmpPlaylistUrl = _stmt.getText(_columnIndexOfPlaylistUrl)
                    val _tmpLicenseType: String?
                    if (_stmt.isNull(_columnIndexOfLicenseType)) {
                        _tmpLicenseType = null
                    } else {
                        _tmpLicenseType = _stmt.getText(_columnIndexOfLicenseType)
                    }
                    val _tmpLicenseKey: String?
                    if (_stmt.isNull(_columnIndexOfLicenseKey)) {
                        _tmpLicenseKey = null
                    } else {
                        _tmpLicenseKey = _stmt.getText(_columnIndexOfLicenseKey)
                    }
                    val _tmpId: Int
                    // The stored integer id is read as a Long and converted to Int with toInt.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    // SQLite has no separate boolean type. Zero means false and every non-zero
                    // value means true, so 1 yields true.
                    _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                    _tmpFavourite = _tmp != 0
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_1 != 0
                    val _tmpSeen: Long
                    // seen needs no conversion and stays a Long.
                    _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
                    val _tmpRelationId: String?
                    if (_stmt.isNull(_columnIndexOfRelationId)) {
                        _tmpRelationId = null
                    } else {
                        _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
                    }
                    // The constructor takes its arguments by position, and the values are passed
                    // in the same order they were read above.
                    _result.add(Channel(_tmpUrl,_tmpCategory,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId))
                }
                // Returning the list from the block makes it the page that convertRows hands back.
                _result
            } finally {
                // The statement is closed in finally, so it is released on both normal and failing
                // paths.
                _stmt.close()
            }
        }
    }
}
