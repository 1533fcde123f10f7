/*
 * Builds Channel objects from one page of rows at a time for a Room LimitOffsetPagingSource. The
 * base class appends the limit and offset to the raw query and counts the rows. For every page it
 * calls convertRows, which binds the arguments, steps through the result and converts each row.
 * The base class watches the tables passed in, so a change to them makes this source invalid and
 * paging starts again. Whatever ordering the raw query defines is preserved, since each row is
 * added as it is stepped.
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
 * Apart from dao, every constructor argument is forwarded to LimitOffsetPagingSource. dao is kept
 * so its database can run the page query.
 */
internal class ChannelDaoPagingAllByPlaylistUrlMixed(
    rawQuery: RoomRawQuery,
    private val dao: ChannelDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<Channel>(rawQuery, db, *tables) {

    /**
     * The base class invokes this for each page. A query that matches nothing produces an empty
     * list, not an error.
     */
    protected override suspend fun convertRows(
        limitOffsetQuery: RoomRawQuery,
        itemCount: Int,
    ): List<Channel> {
        // Runs the block on a read-only connection without opening a transaction, since nothing
        // here writes.
        return performSuspending(dao.__db, true, false) { _connection ->
            val _result: MutableList<Channel> = ArrayList<Channel>()
            val _sql: String = limitOffsetQuery.sql
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // Values are bound to the prepared statement before stepping starts; a placeholder
            // with no bound value reads as NULL in SQLite.
            limitOffsetQuery.getBindingFunction().invoke(_stmt)
            try {
                // Every index is fetched before the loop so that rows are read by position. A
                // column missing from the result throws here.
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                // The value of the "group" column becomes the category field.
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
                // Each successful step exposes one row, and false means no rows remain.
                while (_stmt.step()) {
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    // For columns that may hold NULL, isNull is tested before getText, turning a
                    // database NULL into a Kotlin null.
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
                    // getLong returns 64 bits, and toInt cuts the value down to the Int that
                    // Channel takes for its id.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpFavourite: Boolean
                    val _tmp: Int
                    // A stored 0 maps to false; any other integer, such as 1, maps to true.
                    _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
                    _tmpFavourite = _tmp != 0
                    val _tmpHidden: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
                    _tmpHidden = _tmp_1 != 0
                    val _tmpSeen: Long
                    // seen is used exactly as stored, as a Long.
                    _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
                    val _tmpRelationId: String?
                    if (_stmt.isNull(_columnIndexOfRelationId)) {
                        _tmpRelationId = null
                    } else {
                        _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
                    }
                    // Channel is built from positional arguments, so reordering the values passed
                    // here would put fields in the wrong slots.
                    _result.add(Channel(_tmpUrl,_tmpCategory,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId))
                }
                // As the last expression of the block, this list becomes the result of
                // performSuspending and therefore of convertRows.
                _result
            } finally {
                // The finally block makes sure the statement is closed whether the rows convert or
                // an exception escapes.
                _stmt.close()
            }
        }
    }
}
