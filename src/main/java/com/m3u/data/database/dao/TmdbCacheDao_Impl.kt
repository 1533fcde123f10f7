/*
 * Stores and reads cached metadata rows for channels in the SQLite table tmdb_cache through Room's
 * connection API. One insert adapter, built once in init, writes a TmdbCache into all thirteen
 * columns. Each lookup prepares a statement, binds its arguments starting at index 1, maps result
 * rows back into TmdbCache by column name and closes the statement in a finally block. Reads run
 * through performSuspending on a read-only connection without a transaction, while inserts and
 * deletes run on a writable connection inside a transaction. The two observe methods wrap the same
 * lookups in flows that Room runs again whenever tmdb_cache changes.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.m3u.data.database.model.TmdbCache

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

/**
 * Implements TmdbCacheDao against one RoomDatabase and keeps no rows in memory, so each call goes
 * back to the database and two calls can see different data if a write happens between them.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class TmdbCacheDao_Impl(
  __db: RoomDatabase,
) : TmdbCacheDao {
  /**
   * Database handle that every method uses to get a connection through performSuspending or
   * createFlow; it is set once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Single adapter shared by both insert methods, so the column list and the binding order are
   * defined in one place.
   */
  private val __insertAdapterOfTmdbCache: EntityInsertAdapter<TmdbCache>
  init {
    this.__db = __db
    // The adapter's SQL and its bind method must agree: the thirteen placeholders are filled by
    // index in the same order as the column list, so adding or reordering a column means changing
    // both together.
    this.__insertAdapterOfTmdbCache = object : EntityInsertAdapter<TmdbCache>() {
      // INSERT OR REPLACE removes any existing row that clashes on a unique key, such as the same
      // id, and then inserts the new one. nullif(?, 0) writes an id of 0 as NULL rather than 0,
      // leaving the table's key rule to assign one.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `tmdb_cache` (`id`,`channel_id`,`tmdb_id`,`content_type`,`response_json`,`poster_url`,`backdrop_url`,`vote_average`,`year`,`genres`,`overview`,`last_updated`,`fetch_priority`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TmdbCache) {
        // Index 1 is the id; a value of 0 passes through nullif above and is stored as NULL.
        statement.bindLong(1, entity.id)
        // Int fields are widened to Long because integers are bound only as 64-bit values; the
        // read paths narrow them back with toInt.
        statement.bindLong(2, entity.channelId.toLong())
        statement.bindLong(3, entity.tmdbId.toLong())
        statement.bindText(4, entity.contentType)
        statement.bindText(5, entity.responseJson)
        // Nullable columns need an explicit bindNull, since bindText and bindLong take non-null
        // values; the same check repeats for backdropUrl, year and overview.
        val _tmpPosterUrl: String? = entity.posterUrl
        if (_tmpPosterUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPosterUrl)
        }
        val _tmpBackdropUrl: String? = entity.backdropUrl
        if (_tmpBackdropUrl == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpBackdropUrl)
        }
        // voteAverage is a Float, but reals are bound as doubles, so it is widened here; the reads
        // narrow it back with toFloat, which gives the same Float value.
        statement.bindDouble(8, entity.voteAverage.toDouble())
        val _tmpYear: Int? = entity.year
        if (_tmpYear == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpYear.toLong())
        }
        statement.bindText(10, entity.genres)
        val _tmpOverview: String? = entity.overview
        if (_tmpOverview == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpOverview)
        }
        // lastUpdated is stored unchanged; the expiry, count and delete queries below compare it
        // directly with their Long arguments.
        statement.bindLong(12, entity.lastUpdated)
        statement.bindLong(13, entity.fetchPriority.toLong())
      }
    }
  }

  /**
   * Returns the row id SQLite reports for the written row, for example the key assigned when
   * cache.id was 0. The write runs on a writable connection inside a transaction.
   */
  public override suspend fun insertOrReplace(cache: TmdbCache): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfTmdbCache.insertAndReturnId(_connection, cache)
    _result
  }

  /**
   * Binds and runs the adapter once per array element inside one transaction, so a failure part
   * way through rolls back the earlier rows of the same call; an empty array writes nothing.
   */
  public override suspend fun insertOrReplaceAll(caches: Array<TmdbCache>): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfTmdbCache.insert(_connection, caches)
  }

  /**
   * Reads at most one row for the channel on a read-only connection and returns null when the
   * channel has no entry.
   */
  public override suspend fun getByChannelId(channelId: Int): TmdbCache? {
    val _sql: String = "SELECT * FROM tmdb_cache WHERE channel_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        // Column positions are looked up by name rather than assumed from SELECT *, so the mapping
        // holds even if the table's column order differs; a missing column throws instead of
        // reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfResponseJson: Int = getColumnIndexOrThrow(_stmt, "response_json")
        val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
        val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
        val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
        val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfFetchPriority: Int = getColumnIndexOrThrow(_stmt, "fetch_priority")
        val _result: TmdbCache?
        if (_stmt.step()) {
          // Nullable columns are tested with isNull first so that a stored NULL maps to a Kotlin
          // null; integer columns come back as Long and are narrowed with toInt, which keeps only
          // the low 32 bits of a value outside the Int range.
          _result = TmdbCache(
            id = _stmt.getLong(_columnIndexOfId),
            channelId = _stmt.getLong(_columnIndexOfChannelId).toInt(),
            tmdbId = _stmt.getLong(_columnIndexOfTmdbId).toInt(),
            contentType = _stmt.getText(_columnIndexOfContentType),
            responseJson = _stmt.getText(_columnIndexOfResponseJson),
            posterUrl = if (_stmt.isNull(_columnIndexOfPosterUrl)) null else _stmt.getText(_columnIndexOfPosterUrl),
            backdropUrl = if (_stmt.isNull(_columnIndexOfBackdropUrl)) null else _stmt.getText(_columnIndexOfBackdropUrl),
            voteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat(),
            year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getLong(_columnIndexOfYear).toInt(),
            genres = _stmt.getText(_columnIndexOfGenres),
            overview = if (_stmt.isNull(_columnIndexOfOverview)) null else _stmt.getText(_columnIndexOfOverview),
            lastUpdated = _stmt.getLong(_columnIndexOfLastUpdated),
            fetchPriority = _stmt.getLong(_columnIndexOfFetchPriority).toInt(),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, a column lookup or
        // the mapping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a flow that runs the same single-row lookup as getByChannelId and emits its result
   * again each time Room reports a change to tmdb_cache, so collectors receive the current row or
   * null after any insert or delete in that table, even one for another channel.
   */
  public override fun observeByChannelId(channelId: Int): Flow<TmdbCache?> {
    val _sql: String = "SELECT * FROM tmdb_cache WHERE channel_id = ?"
    // The false argument means each run is not wrapped in a transaction; the table name array is
    // what Room watches to decide when to run the query again.
    return createFlow(__db, false, arrayOf("tmdb_cache")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfResponseJson: Int = getColumnIndexOrThrow(_stmt, "response_json")
        val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
        val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
        val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
        val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfFetchPriority: Int = getColumnIndexOrThrow(_stmt, "fetch_priority")
        val _result: TmdbCache?
        if (_stmt.step()) {
          _result = TmdbCache(
            id = _stmt.getLong(_columnIndexOfId),
            channelId = _stmt.getLong(_columnIndexOfChannelId).toInt(),
            tmdbId = _stmt.getLong(_columnIndexOfTmdbId).toInt(),
            contentType = _stmt.getText(_columnIndexOfContentType),
            responseJson = _stmt.getText(_columnIndexOfResponseJson),
            posterUrl = if (_stmt.isNull(_columnIndexOfPosterUrl)) null else _stmt.getText(_columnIndexOfPosterUrl),
            backdropUrl = if (_stmt.isNull(_columnIndexOfBackdropUrl)) null else _stmt.getText(_columnIndexOfBackdropUrl),
            voteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat(),
            year = if (_stmt.isNull(_columnIndexOfYear)) null else _stmt.getLong(_columnIndexOfYear).toInt(),
            genres = _stmt.getText(_columnIndexOfGenres),
            overview = if (_stmt.isNull(_columnIndexOfOverview)) null else _stmt.getText(_columnIndexOfOverview),
            lastUpdated = _stmt.getLong(_columnIndexOfLastUpdated),
            fetchPriority = _stmt.getLong(_columnIndexOfFetchPriority).toInt(),
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all rows whose channel id is in the list, in whatever order SQLite yields them rather
   * than in the order of channelIds.
   */
  public override suspend fun getByChannelIds(channelIds: List<Int>): List<TmdbCache> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM tmdb_cache WHERE channel_id IN (")
    val _inputSize: Int = channelIds.size
    // Adds one "?" per element, separated by commas, so a list of [5, 9] gives "IN (?,?)"; an
    // empty list gives "IN ()", which SQLite accepts and which matches no rows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows the list order so each id fills its own placeholder: with [5, 9], 5 goes
        // to index 1 and 9 to index 2. A duplicated id is bound twice, but each matching row is
        // still returned once.
        for (_item: Int in channelIds) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfResponseJson: Int = getColumnIndexOrThrow(_stmt, "response_json")
        val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
        val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
        val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
        val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfFetchPriority: Int = getColumnIndexOrThrow(_stmt, "fetch_priority")
        val _result: MutableList<TmdbCache> = mutableListOf()
        // Unlike the single-row lookups, every row is stepped through and mapped, so several rows
        // for one channel all appear in the result; no matching rows gives an empty list.
        while (_stmt.step()) {
          val _item_1: TmdbCache
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpTmdbId: Int
          _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpResponseJson: String
          _tmpResponseJson = _stmt.getText(_columnIndexOfResponseJson)
          val _tmpPosterUrl: String?
          if (_stmt.isNull(_columnIndexOfPosterUrl)) {
            _tmpPosterUrl = null
          } else {
            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
          }
          val _tmpBackdropUrl: String?
          if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
            _tmpBackdropUrl = null
          } else {
            _tmpBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
          }
          val _tmpVoteAverage: Float
          _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat()
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpGenres: String
          _tmpGenres = _stmt.getText(_columnIndexOfGenres)
          val _tmpOverview: String?
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmpOverview = null
          } else {
            _tmpOverview = _stmt.getText(_columnIndexOfOverview)
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpFetchPriority: Int
          _tmpFetchPriority = _stmt.getLong(_columnIndexOfFetchPriority).toInt()
          // The arguments are positional and must follow TmdbCache's constructor order, unlike the
          // named arguments used in getByChannelId.
          _item_1 = TmdbCache(_tmpId,_tmpChannelId,_tmpTmdbId,_tmpContentType,_tmpResponseJson,_tmpPosterUrl,_tmpBackdropUrl,_tmpVoteAverage,_tmpYear,_tmpGenres,_tmpOverview,_tmpLastUpdated,_tmpFetchPriority)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN clause once, when the flow is created, so the number of placeholders is fixed to
   * channelIds.size at that moment; each run after a change to tmdb_cache binds the list again and
   * emits the whole matching list.
   */
  public override fun observeByChannelIds(channelIds: List<Int>): Flow<List<TmdbCache>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM tmdb_cache WHERE channel_id IN (")
    val _inputSize: Int = channelIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return createFlow(__db, false, arrayOf("tmdb_cache")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in channelIds) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfResponseJson: Int = getColumnIndexOrThrow(_stmt, "response_json")
        val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
        val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
        val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
        val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfFetchPriority: Int = getColumnIndexOrThrow(_stmt, "fetch_priority")
        val _result: MutableList<TmdbCache> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: TmdbCache
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpTmdbId: Int
          _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpResponseJson: String
          _tmpResponseJson = _stmt.getText(_columnIndexOfResponseJson)
          val _tmpPosterUrl: String?
          if (_stmt.isNull(_columnIndexOfPosterUrl)) {
            _tmpPosterUrl = null
          } else {
            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
          }
          val _tmpBackdropUrl: String?
          if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
            _tmpBackdropUrl = null
          } else {
            _tmpBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
          }
          val _tmpVoteAverage: Float
          _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat()
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpGenres: String
          _tmpGenres = _stmt.getText(_columnIndexOfGenres)
          val _tmpOverview: String?
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmpOverview = null
          } else {
            _tmpOverview = _stmt.getText(_columnIndexOfOverview)
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpFetchPriority: Int
          _tmpFetchPriority = _stmt.getLong(_columnIndexOfFetchPriority).toInt()
          _item_1 = TmdbCache(_tmpId,_tmpChannelId,_tmpTmdbId,_tmpContentType,_tmpResponseJson,_tmpPosterUrl,_tmpBackdropUrl,_tmpVoteAverage,_tmpYear,_tmpGenres,_tmpOverview,_tmpLastUpdated,_tmpFetchPriority)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns up to limit rows updated strictly before expiryTime, oldest first. For rows with
   * last_updated 400, 900 and 1000, expiryTime 1000 and limit 1, only the row at 400 comes back;
   * the row at 1000 is never included because the comparison is strict.
   */
  public override suspend fun getExpiredCaches(expiryTime: Long, limit: Int): List<TmdbCache> {
    val _sql: String = "\n        SELECT * FROM tmdb_cache\n        WHERE last_updated < ?\n        ORDER BY last_updated ASC\n        LIMIT ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, expiryTime)
        // Arguments bind by position: expiryTime fills the WHERE placeholder and limit fills the
        // LIMIT placeholder, matching their order in the SQL text.
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfTmdbId: Int = getColumnIndexOrThrow(_stmt, "tmdb_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfResponseJson: Int = getColumnIndexOrThrow(_stmt, "response_json")
        val _columnIndexOfPosterUrl: Int = getColumnIndexOrThrow(_stmt, "poster_url")
        val _columnIndexOfBackdropUrl: Int = getColumnIndexOrThrow(_stmt, "backdrop_url")
        val _columnIndexOfVoteAverage: Int = getColumnIndexOrThrow(_stmt, "vote_average")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfGenres: Int = getColumnIndexOrThrow(_stmt, "genres")
        val _columnIndexOfOverview: Int = getColumnIndexOrThrow(_stmt, "overview")
        val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_stmt, "last_updated")
        val _columnIndexOfFetchPriority: Int = getColumnIndexOrThrow(_stmt, "fetch_priority")
        val _result: MutableList<TmdbCache> = mutableListOf()
        while (_stmt.step()) {
          val _item: TmdbCache
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpTmdbId: Int
          _tmpTmdbId = _stmt.getLong(_columnIndexOfTmdbId).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpResponseJson: String
          _tmpResponseJson = _stmt.getText(_columnIndexOfResponseJson)
          val _tmpPosterUrl: String?
          if (_stmt.isNull(_columnIndexOfPosterUrl)) {
            _tmpPosterUrl = null
          } else {
            _tmpPosterUrl = _stmt.getText(_columnIndexOfPosterUrl)
          }
          val _tmpBackdropUrl: String?
          if (_stmt.isNull(_columnIndexOfBackdropUrl)) {
            _tmpBackdropUrl = null
          } else {
            _tmpBackdropUrl = _stmt.getText(_columnIndexOfBackdropUrl)
          }
          val _tmpVoteAverage: Float
          _tmpVoteAverage = _stmt.getDouble(_columnIndexOfVoteAverage).toFloat()
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpGenres: String
          _tmpGenres = _stmt.getText(_columnIndexOfGenres)
          val _tmpOverview: String?
          if (_stmt.isNull(_columnIndexOfOverview)) {
            _tmpOverview = null
          } else {
            _tmpOverview = _stmt.getText(_columnIndexOfOverview)
          }
          val _tmpLastUpdated: Long
          _tmpLastUpdated = _stmt.getLong(_columnIndexOfLastUpdated)
          val _tmpFetchPriority: Int
          _tmpFetchPriority = _stmt.getLong(_columnIndexOfFetchPriority).toInt()
          _item = TmdbCache(_tmpId,_tmpChannelId,_tmpTmdbId,_tmpContentType,_tmpResponseJson,_tmpPosterUrl,_tmpBackdropUrl,_tmpVoteAverage,_tmpYear,_tmpGenres,_tmpOverview,_tmpLastUpdated,_tmpFetchPriority)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the total number of rows in tmdb_cache. COUNT(*) yields one row even for an empty
   * table, giving 0, so the else branch is a fallback that a normal run of this query does not
   * reach.
   */
  public override suspend fun getCacheCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM tmdb_cache"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // The count comes back as a 64-bit integer and is narrowed to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows with last_updated at or after since, the inclusive counterpart of the strict test
   * in deleteExpired and getExpiredCaches: with the same cut-off of 1000, a row at 1000 is counted
   * here and kept by deleteExpired.
   */
  public override suspend fun getCachedCountSince(since: Long): Int {
    val _sql: String = "SELECT COUNT(*) FROM tmdb_cache WHERE last_updated >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, since)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every row for the channel and reports nothing back, so a call for a channel with no
   * row completes without error.
   */
  public override suspend fun deleteByChannelId(channelId: Int) {
    val _sql: String = "DELETE FROM tmdb_cache WHERE channel_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, channelId.toLong())
        // The DELETE runs on this single step; it yields no result rows, so the Boolean from step
        // is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row updated strictly before expiryTime and returns how many were removed; for
   * rows at 400, 900 and 1000 with expiryTime 1000, two rows go and 2 is returned.
   */
  public override suspend fun deleteExpired(expiryTime: Long): Int {
    val _sql: String = "DELETE FROM tmdb_cache WHERE last_updated < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, expiryTime)
        _stmt.step()
        // The count is read after step and before close, on the same connection, so it reflects
        // this DELETE rather than an earlier statement.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converter classes this DAO depends on; the list is empty because every column
   * is bound and read as plain numbers or text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
