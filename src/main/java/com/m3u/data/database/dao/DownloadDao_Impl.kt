/*
 * Implements the DownloadDao contract on a Room database, reading and writing `downloads` rows
 * that the update and delete queries address by `profileId` and `channelId`. Writes run through
 * `performSuspending` as transactional writes. Inserts and full-row updates go through the two
 * statement adapters built in init, while deletes and progress changes prepare, bind and step
 * their own statements. Reads are Flows from `createFlow` watching the `downloads` table, so any
 * write to that table makes them query again. Status crosses the database as the enum name text
 * via the two private converters, and every prepared statement is closed in a finally block.
 */
package com.m3u.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Download
import com.m3u.data.database.model.DownloadStatus
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR")
public class DownloadDao_Impl(
  __db: RoomDatabase,
) : DownloadDao {
  /**
   * Database that every method runs against; it is assigned once in init, before the adapters that
   * use it.
   */
  private val __db: RoomDatabase

  /**
   * Because the insert uses INSERT OR REPLACE, a new row that conflicts with an existing row on a
   * unique key replaces that row instead of failing.
   */
  private val __insertAdapterOfDownload: EntityInsertAdapter<Download>

  private val __updateAdapterOfDownload: EntityDeleteOrUpdateAdapter<Download>
  init {
    this.__db = __db
    this.__insertAdapterOfDownload = object : EntityInsertAdapter<Download>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `downloads` (`profileId`,`channelId`,`downloadPath`,`sizeBytes`,`progress`,`status`,`downloadedAt`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind positions must follow the column order in `createQuery`. Int ids widen to Long,
      // progress goes from Float to Double, status is stored as its enum name, and a null
      // `lastPlayedAt` becomes SQL NULL.
      protected override fun bind(statement: SQLiteStatement, entity: Download) {
        statement.bindLong(1, entity.profileId.toLong())
        statement.bindLong(2, entity.channelId.toLong())
        statement.bindText(3, entity.downloadPath)
        statement.bindLong(4, entity.sizeBytes)
        statement.bindDouble(5, entity.progress.toDouble())
        statement.bindText(6, __DownloadStatus_enumToString(entity.status))
        statement.bindLong(7, entity.downloadedAt)
        val _tmpLastPlayedAt: Long? = entity.lastPlayedAt
        if (_tmpLastPlayedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLastPlayedAt)
        }
      }
    }
    // Sets all eight columns on the row matched by `profileId` and `channelId`. If no row matches,
    // nothing is written. UPDATE OR ABORT aborts the statement on a constraint violation.
    this.__updateAdapterOfDownload = object : EntityDeleteOrUpdateAdapter<Download>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `downloads` SET `profileId` = ?,`channelId` = ?,`downloadPath` = ?,`sizeBytes` = ?,`progress` = ?,`status` = ?,`downloadedAt` = ?,`lastPlayedAt` = ? WHERE `profileId` = ? AND `channelId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Download) {
        statement.bindLong(1, entity.profileId.toLong())
        statement.bindLong(2, entity.channelId.toLong())
        statement.bindText(3, entity.downloadPath)
        statement.bindLong(4, entity.sizeBytes)
        statement.bindDouble(5, entity.progress.toDouble())
        statement.bindText(6, __DownloadStatus_enumToString(entity.status))
        statement.bindLong(7, entity.downloadedAt)
        val _tmpLastPlayedAt: Long? = entity.lastPlayedAt
        if (_tmpLastPlayedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpLastPlayedAt)
        }
        // Positions 9 and 10 fill the WHERE clause from the same entity. The key columns are
        // therefore rewritten with their own values, so an update can never move a download to
        // another profile or channel.
        statement.bindLong(9, entity.profileId.toLong())
        statement.bindLong(10, entity.channelId.toLong())
      }
    }
  }

  /**
   * Runs the insert as a write inside a transaction.
   */
  public override suspend fun add(download: Download): Unit = performSuspending(__db, false, true) {
      _connection ->
    __insertAdapterOfDownload.insert(_connection, download)
  }

  /**
   * `handle` runs the keyed UPDATE. A download whose pair has no row leaves the table unchanged.
   */
  public override suspend fun update(download: Download): Unit = performSuspending(__db, false, true) {
      _connection ->
    __updateAdapterOfDownload.handle(_connection, download)
  }

  /**
   * Emits every download of one profile, newest `downloadedAt` first, and an empty list when the
   * profile has none. The query runs again after each change to the `downloads` table.
   */
  public override fun observeByProfile(profileId: Int): Flow<List<Download>> {
    val _sql: String = "SELECT * FROM downloads WHERE profileId = ? ORDER BY downloadedAt DESC"
    return createFlow(__db, false, arrayOf("downloads")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        // Columns are found by name because SELECT * follows the table's own column order. A
        // missing column throws here, before any row is read.
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfDownloadPath: Int = getColumnIndexOrThrow(_stmt, "downloadPath")
        val _columnIndexOfSizeBytes: Int = getColumnIndexOrThrow(_stmt, "sizeBytes")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
        val _result: MutableList<Download> = mutableListOf()
        while (_stmt.step()) {
          val _item: Download
          val _tmpProfileId: Int
          // Ids are read as Long and narrowed to Int, mirroring the widening done on bind.
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpDownloadPath: String
          _tmpDownloadPath = _stmt.getText(_columnIndexOfDownloadPath)
          val _tmpSizeBytes: Long
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
          val _tmpProgress: Float
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpStatus: DownloadStatus
          // Text outside the four known names makes the converter throw, which fails this whole
          // read.
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          val _tmpLastPlayedAt: Long?
          if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
            _tmpLastPlayedAt = null
          } else {
            _tmpLastPlayedAt = _stmt.getLong(_columnIndexOfLastPlayedAt)
          }
          _item =
              Download(_tmpProfileId,_tmpChannelId,_tmpDownloadPath,_tmpSizeBytes,_tmpProgress,_tmpStatus,_tmpDownloadedAt,_tmpLastPlayedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sums `sizeBytes` over the profile's COMPLETED rows only. For example, rows of 100 COMPLETED
   * and 50 DOWNLOADING give 100. SUM over no matching rows is NULL in SQL, so a profile with
   * nothing completed yields null, not 0. The literal 'COMPLETED' must match the name written by
   * the enum converter.
   */
  public override fun getTotalStorageUsed(profileId: Int): Flow<Long?> {
    val _sql: String = "SELECT SUM(sizeBytes) FROM downloads WHERE profileId = ? AND status = 'COMPLETED'"
    return createFlow(__db, false, arrayOf("downloads")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        val _result: Long?
        if (_stmt.step()) {
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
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
   * Emits the single download for the pair, or null when there is none. It re-emits after any
   * change to the `downloads` table, including changes to other rows.
   */
  public override fun observeDownload(profileId: Int, channelId: Int): Flow<Download?> {
    val _sql: String = "SELECT * FROM downloads WHERE profileId = ? AND channelId = ?"
    return createFlow(__db, false, arrayOf("downloads")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profileId")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channelId")
        val _columnIndexOfDownloadPath: Int = getColumnIndexOrThrow(_stmt, "downloadPath")
        val _columnIndexOfSizeBytes: Int = getColumnIndexOrThrow(_stmt, "sizeBytes")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
        val _result: Download?
        if (_stmt.step()) {
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpDownloadPath: String
          _tmpDownloadPath = _stmt.getText(_columnIndexOfDownloadPath)
          val _tmpSizeBytes: Long
          _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
          val _tmpProgress: Float
          _tmpProgress = _stmt.getDouble(_columnIndexOfProgress).toFloat()
          val _tmpStatus: DownloadStatus
          _tmpStatus = __DownloadStatus_stringToEnum(_stmt.getText(_columnIndexOfStatus))
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          val _tmpLastPlayedAt: Long?
          if (_stmt.isNull(_columnIndexOfLastPlayedAt)) {
            _tmpLastPlayedAt = null
          } else {
            _tmpLastPlayedAt = _stmt.getLong(_columnIndexOfLastPlayedAt)
          }
          _result =
              Download(_tmpProfileId,_tmpChannelId,_tmpDownloadPath,_tmpSizeBytes,_tmpProgress,_tmpStatus,_tmpDownloadedAt,_tmpLastPlayedAt)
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
   * Deletes the pair's row. A pair with no row deletes nothing and raises no error.
   */
  public override suspend fun remove(profileId: Int, channelId: Int): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM downloads WHERE profileId = ? AND channelId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, channelId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every download row of the profile in one statement.
   */
  public override suspend fun clearByProfile(profileId: Int): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM downloads WHERE profileId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, profileId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Changes only `progress` and `status`, leaving path, size and timestamps intact. Status arrives
   * as raw text and is bound unconverted. A call such as `(1, 7, 0.5f, "DOWNLOADING")` is valid,
   * but any other text would make later reads of that row throw in the string-to-enum converter.
   */
  public override suspend fun updateProgress(
    profileId: Int,
    channelId: Int,
    progress: Float,
    status: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "UPDATE downloads SET progress = ?, status = ? WHERE profileId = ? AND channelId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindDouble(_argIndex, progress.toDouble())
      _argIndex = 2
      _stmt.bindText(_argIndex, status)
      _argIndex = 3
      _stmt.bindLong(_argIndex, profileId.toLong())
      _argIndex = 4
      _stmt.bindLong(_argIndex, channelId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Stores each status as its enum name. The `when` is exhaustive, so a new DownloadStatus
   * constant will not compile until it is mapped here.
   */
  private fun __DownloadStatus_enumToString(_value: DownloadStatus): String = when (_value) {
    DownloadStatus.DOWNLOADING -> "DOWNLOADING"
    DownloadStatus.COMPLETED -> "COMPLETED"
    DownloadStatus.PAUSED -> "PAUSED"
    DownloadStatus.FAILED -> "FAILED"
  }

  /**
   * The exact inverse of the converter above. Any unknown text throws IllegalArgumentException out
   * of the read that met it.
   */
  private fun __DownloadStatus_stringToEnum(_value: String): DownloadStatus = when (_value) {
    "DOWNLOADING" -> DownloadStatus.DOWNLOADING
    "COMPLETED" -> DownloadStatus.COMPLETED
    "PAUSED" -> DownloadStatus.PAUSED
    "FAILED" -> DownloadStatus.FAILED
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Reports that this DAO needs no type converters, since the status mapping is handled by the
   * private functions.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
