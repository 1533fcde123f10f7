/*
 * Reads one page of Channel rows for Room's limit-offset paging. The base class forms the page
 * query from the raw query and calls convertRows. convertRows prepares that query on a read-only
 * connection taken through dao.__db without a transaction, binds the arguments, resolves column
 * positions by name, builds one Channel per row and closes the statement in a finally block. The
 * table names passed in go to the base class, which watches them so the source is invalidated when
 * those tables change.
 */
package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

class PagingAllFavoriteDescSource(
    rawQuery: RoomRawQuery, private val dao: ChannelDao_Impl, db: RoomDatabase, tables: Array<String>,
) : LimitOffsetPagingSource<Channel>(rawQuery, db, *tables) {
  /**
   * Each call yields the rows of one page in statement order; when the page holds no rows the loop
   * never runs and an empty list comes back.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<Channel> = performSuspending(dao.__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
    // Binding must come before step, or the placeholders of the page query would run without
    // values.
    limitOffsetQuery.bindingFunction.invoke(_stmt)
    try {
      // getColumnIndexOrThrow fails fast when the result lacks a named column, so a schema
      // mismatch surfaces here rather than as a wrong value in a Channel.
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      // Category is read from the column named "group".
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
        // The stored id is a Long, and toInt keeps its low 32 bits, so for example 5 stays 5.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpFavourite: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
        // Any nonzero stored value counts as a favourite: 1 gives true, 0 gives false.
        _tmpFavourite = _tmp != 0
        val _tmpHidden: Boolean
        val _tmp_1: Int
        _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
        _tmpHidden = _tmp_1 != 0
        val _tmpSeen: Long
        // seen is kept as a full Long with no narrowing.
        _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
        val _tmpRelationId: String?
        if (_stmt.isNull(_columnIndexOfRelationId)) {
          _tmpRelationId = null
        } else {
          _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
        }
        // The arguments are positional, so swapping two values of the same type here would compile
        // yet fill the wrong fields.
        _item = Channel(_tmpUrl,_tmpCategory,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId)
        _result.add(_item)
      }
      _result
    } finally {
      // finally closes the prepared statement on both the normal and the throwing path.
      _stmt.close()
    }
  }
}
