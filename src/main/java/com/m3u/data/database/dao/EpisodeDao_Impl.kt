/*
 * Backs the episode queries with reads from the episodes table through the given RoomDatabase. One
 * method returns a Flow that reruns its select whenever Room reports a change to that table; the
 * other returns a PagingSource that runs the same select one limit/offset page at a time. Both
 * prepare a statement on a connection lent by Room and bind the series id as argument 1. They then
 * find column positions by name, build one Episode per row, and close the statement in a finally
 * block. The only shared state is the database handle set in init.
 */
package com.m3u.data.database.dao

import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Episode
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
)
public class EpisodeDao_Impl(
  __db: RoomDatabase,
) : EpisodeDao {
  /**
   * Database whose connections every query borrows; assigned once in init and never replaced.
   */
  private val db: RoomDatabase
  init {
    this.db = __db
  }

  /**
   * Emits the series' episodes per run, by season and number; a series with none emits an empty
   * list.
   */
  public override fun observeAllBySeriesId(seriesId: Int): Flow<List<Episode>> {
    val _sql: String = "SELECT * FROM episodes WHERE series_id = ? ORDER BY season, number"
    // The flow watches only the episodes table, so writes to other tables never trigger a new
    // emission; false means the select is not wrapped in a transaction.
    return createFlow(db, false, arrayOf("episodes")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters are 1-based; the Int id is widened to Long because SQLite integers are
        // 64-bit.
        _stmt.bindLong(_argIndex, seriesId.toLong())
        // Positions are resolved by column name on each run, so the mapping does not depend on the
        // column order SELECT * returns; a missing column throws instead of reading the wrong
        // field.
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
        val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<Episode> = mutableListOf()
        // step() returns false once the rows run out, so a series with no episodes skips the loop
        // and yields the empty list.
        while (_stmt.step()) {
          val _item: Episode
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSeriesId: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps the low 32 bits;
          // for example 4294967297 would become 1.
          _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
          val _tmpSeason: String
          _tmpSeason = _stmt.getText(_columnIndexOfSeason)
          val _tmpNumber: Int
          _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          // The Episode arguments are positional: title, series id, season, number, url, id. They
          // must follow the constructor order.
          _item = Episode(_tmpTitle,_tmpSeriesId,_tmpSeason,_tmpNumber,_tmpUrl,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or row read throws,
        // so nothing stays open on the borrowed connection.
        _stmt.close()
      }
    }
  }

  public override fun pagingAllBySeriesId(seriesId: Int): PagingSource<Int, Episode> {
    // The page queries wrap this SQL and keep its ordering, so items stay ordered by season and
    // number across page boundaries.
    val _rawStatement: RoomRawQuery = RoomRawQuery("SELECT * FROM episodes WHERE series_id = ? ORDER BY season, number", onBindStatement@ { _stmt ->
          var _argIndex: Int = 1
          // This binding lambda is stored with the query and replayed for every page (see
          // convertRows), so each page is filtered by the same series id.
          _stmt.bindLong(_argIndex, seriesId.toLong())
        })
    // The paging source is tied to the episodes table, so a change there invalidates it and paging
    // restarts with fresh data.
    return object : LimitOffsetPagingSource<Episode>(_rawStatement, db, "episodes") {
      // Each page is read on a read-only connection (true) outside a transaction (false).
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<Episode> = performSuspending(db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // Replays the stored bindings onto the freshly prepared page statement before any row is
        // read.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
          val _columnIndexOfSeason: Int = getColumnIndexOrThrow(_stmt, "season")
          val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
          val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: MutableList<Episode> = mutableListOf()
          while (_stmt.step()) {
            val _item: Episode
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpSeriesId: Int
            _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
            val _tmpSeason: String
            _tmpSeason = _stmt.getText(_columnIndexOfSeason)
            val _tmpNumber: Int
            _tmpNumber = _stmt.getLong(_columnIndexOfNumber).toInt()
            val _tmpUrl: String
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            _item = Episode(_tmpTitle,_tmpSeriesId,_tmpSeason,_tmpNumber,_tmpUrl,_tmpId)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every column maps directly to a String, Int or Long.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
