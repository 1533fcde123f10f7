/*
 * Turns each page of a Room paging query into Channel objects. LimitOffsetPagingSource builds the
 * limited, offset query for a page and hands it to convertRows. convertRows runs that query on a
 * read-only connection outside a transaction, binds its arguments, looks up every column by name,
 * walks the rows and closes the statement afterwards. The base class holds the query, the database
 * and the table names given to the constructor, and watches those tables so the source is
 * invalidated when they change.
 */
package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

class PagingAllFavoriteAscSource(
    rawQuery: RoomRawQuery, private val dao: ChannelDao_Impl, db: RoomDatabase, tables: Array<String>,
) : LimitOffsetPagingSource<Channel>(rawQuery, db, *tables) {
  /**
   * Returns rows in the order the statement yields them, and a page with no rows gives an empty
   * list.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<Channel> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Arguments are bound before the first step so every placeholder in the page query has its
    // value when the statement runs.
    limitOffsetQuery.bindingFunction.invoke(_stmt)
    try {
      // Each index is resolved once by column name before the loop, so the order of columns in the
      // SELECT does not matter, and a missing column throws before any row is read.
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      // The Channel's category value is read from the column named "group".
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
      val _result: MutableList<Channel> = mutableListOf()
      while (_stmt.step()) {
        val _item: Channel
        val _tmpUrl: String
        _tmpUrl = _stmt.getText(_columnIndexOfUrl)
        val _tmpCategory: String
        _tmpCategory = _stmt.getText(_columnIndexOfCategory)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        // Nullable columns are checked with isNull first, so a NULL cover becomes null rather than
        // text.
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
        // The id is read as a 64-bit integer and narrowed with toInt, which keeps only the low 32
        // bits.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
        // Flags are stored as integers: 0 gives false and any other value, such as 1 or 2, gives
        // true.
        _tmpFavourite = _tmp != 0
        val _tmpHidden: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
        _tmpHidden = _tmp_1 != 0
        val _tmpSeen: Long
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        // Arguments are passed by position, so their order must match the Channel constructor's
        // parameters.
        _item = Channel(_tmpUrl,_tmpCategory,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId)
        _result.add(_item)
      }
      _result
    } finally {
      // Closing in finally releases the statement even when a column lookup or read throws.
      _stmt.close()
    }
  }
}
