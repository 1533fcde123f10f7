/*
 * Maps the rows of a limit-offset page into Channel values for Room paging. The base
 * LimitOffsetPagingSource keeps the raw query, the database and the watched table names. For each
 * page it calls convertRows with a query limited to that page. convertRows borrows a read-only
 * connection from dao.__db through performSuspending, then prepares and binds that query and
 * resolves twelve column positions by name once. It then steps row by row, turning text, nullable
 * text and integer columns into one Channel each, and closes the statement at the end.
 */
package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

class PagingAllFavoriteRecentlySource(
    rawQuery: RoomRawQuery,
    private val dao: ChannelDao_Impl,
    db: RoomDatabase,
    tables: Array<String>,
) : LimitOffsetPagingSource<Channel>(rawQuery, db, *tables) {
  /**
   * The result mirrors the page in statement order, and zero matching rows give an empty list.
   */
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<Channel> =
      performSuspending(dao.__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // The bind call fills the page query's placeholders and has to run before the first step.
        limitOffsetQuery.bindingFunction.invoke(_stmt)
        try {
          // All column positions are found by name before stepping, so the lookups happen once per
          // page rather than once per row, and an absent column throws up front.
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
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
          // step returns false once the last row has been read, which ends the loop.
          while (_stmt.step()) {
            val _item: Channel
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpCategory: String
            _tmpCategory = _stmt.getText(_columnIndexOfCategory)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            // cover, license_type, license_key and relation_id are nullable, so each is checked
            // with isNull before getText, while url, group, title and playlist_url are read
            // directly.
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
            // Ids wider than 32 bits do not fit, because toInt keeps only the low 32 bits of the
            // Long.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpFavourite: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
            _tmpFavourite = _tmp != 0
            val _tmpHidden: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
            // hidden follows the same rule as favourite: 0 reads as false, and 1 or any other
            // nonzero value reads as true.
            _tmpHidden = _tmp_1 != 0
            val _tmpSeen: Long
            _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
            val _tmpRelationId: String?
            if (_stmt.isNull(_columnIndexOfRelationId)) {
              _tmpRelationId = null
            } else {
              _tmpRelationId = _stmt.getText(_columnIndexOfRelationId)
            }
            // The Channel is built by position, so this argument order has to track the
            // constructor's parameter order.
            _item =
                Channel(
                    _tmpUrl,
                    _tmpCategory,
                    _tmpTitle,
                    _tmpCover,
                    _tmpPlaylistUrl,
                    _tmpLicenseType,
                    _tmpLicenseKey,
                    _tmpId,
                    _tmpFavourite,
                    _tmpHidden,
                    _tmpSeen,
                    _tmpRelationId
                )
            _result.add(_item)
          }
          _result
        } finally {
          // The statement is closed in finally whether the loop completes or a read throws.
          _stmt.close()
        }
      }
}
