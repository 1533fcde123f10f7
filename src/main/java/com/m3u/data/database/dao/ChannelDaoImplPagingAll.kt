/*
 * Maps pages of rows into Channel objects for Paging. LimitOffsetPagingSource runs the query
 * passed to the constructor one page at a time and watches the listed tables to invalidate itself
 * when they change. For each page it calls convertRows, which reads the result rows into Channels.
 * The query and its arguments come from the caller, so this class fixes only the row-to-object
 * mapping, and every column named below must be in the result.
 */
package com.m3u.data.database.dao

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.DBUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Channel

internal class ChannelDaoImplPagingAll(
  query: RoomRawQuery,
  private val channelDao: ChannelDao_Impl,
  database: RoomDatabase,
  tables: Array<String>,
) : LimitOffsetPagingSource<Channel>(query, database, *tables) {
  protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
      List<Channel> {
      // The block runs on the owning DAO's database as read-only (second argument true) and
      // outside a transaction (third argument false).
      return DBUtil.performSuspending(channelDao.__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // The page query's binding function runs before the first step, so the placeholders in its
        // SQL are set.
        limitOffsetQuery.bindingFunction.invoke(_stmt)
        try {
          // Column positions are found by name once, before the loop; a missing column throws
          // instead of reading a wrong index. The "group" column feeds the category field.
          val _columnIndexOfUrl: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfCategory: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "group")
          val _columnIndexOfTitle: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfCover: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover")
          val _columnIndexOfPlaylistUrl: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
              "playlist_url")
          val _columnIndexOfLicenseType: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
              "license_type")
          val _columnIndexOfLicenseKey: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
              "license_key")
          val _columnIndexOfId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfFavourite: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
              "favourite")
          val _columnIndexOfHidden: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hidden")
          val _columnIndexOfSeen: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "seen")
          val _columnIndexOfRelationId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
              "relation_id")
          // An empty page leaves the loop at once and returns an empty list.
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
            // The id is read as a 64-bit value and narrowed to Int for Channel.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpFavourite: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
            // Any nonzero stored value counts as true: 1 or 2 give true, and only 0 gives false.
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
            // Arguments are passed by position, so their order must match the parameter order of
            // Channel's constructor.
            _item = Channel(_tmpUrl,_tmpCategory,_tmpTitle,_tmpCover,_tmpPlaylistUrl,_tmpLicenseType,_tmpLicenseKey,_tmpId,_tmpFavourite,_tmpHidden,_tmpSeen,_tmpRelationId)
            _result.add(_item)
          }
          _result
        } finally {
          // Closing in finally releases the statement even when a column lookup or row read
          // throws.
          _stmt.close()
        }
      }
  }
}
