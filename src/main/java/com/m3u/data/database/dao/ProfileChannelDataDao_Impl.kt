/*
 * Stores and reads per-profile state for each channel (a last-seen timestamp plus favourite and
 * hidden flags) in the `profile_channel_data` table through Room, and joins that table with
 * `streams` to return full Channel rows. Writes go through either a reusable insert adapter or one
 * prepared statement per call; each statement's placeholders are filled by 1-based index in the
 * order they appear in the SQL. The read methods come in two kinds: `get` answers once, while the
 * `observe…` methods return Flows that re-run their query whenever `streams` or
 * `profile_channel_data` changes. The toggle and report methods wrap the interface's own bodies in
 * one database transaction.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ProfileChannelData

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ProfileChannelDataDao_Impl(
  __db: RoomDatabase,
) : ProfileChannelDataDao {
  /**
   * Database handle that every query and transaction in this class goes through; it is set once in
   * the init block.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertOrUpdate call, so the INSERT text and its binding
   * rules live in one place.
   */
  private val __insertAdapterOfProfileChannelData: EntityInsertAdapter<ProfileChannelData>
  init {
    this.__db = __db
    this.__insertAdapterOfProfileChannelData = object : EntityInsertAdapter<ProfileChannelData>() {
      // INSERT OR REPLACE means a conflicting existing row is swapped for a new row carrying all
      // five given values, so no column keeps its old value.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `profile_channel_data` (`profile_id`,`channel_id`,`seen`,`favourite`,`hidden`) VALUES (?,?,?,?,?)"

      // Binds in the same order as the column list in createQuery; swapping two bindLong indices
      // would write values into the wrong columns without any error.
      protected override fun bind(statement: SQLiteStatement, entity: ProfileChannelData) {
        statement.bindLong(1, entity.profileId.toLong())
        statement.bindLong(2, entity.channelId.toLong())
        statement.bindLong(3, entity.seen)
        // Booleans are stored as integers: true becomes 1 and false becomes 0, matching the
        // `favourite = 1` filters in the queries below.
        val _tmp: Int = if (entity.favourite) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmp_1: Int = if (entity.hidden) 1 else 0
        statement.bindLong(5, _tmp_1.toLong())
      }
    }
  }

  /**
   * Runs as a write (not read-only) inside a transaction, and writes the whole entity, including
   * seen, favourite and hidden.
   */
  public override suspend fun insertOrUpdate(data: ProfileChannelData): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProfileChannelData.insert(_connection, data)
  }

  // The interface's default implementations, run inside a transaction.
  public override suspend fun reportPlayed(
    profileId: Int,
    channelId: Int,
    timestamp: Long,
  ) {
    // Whatever this DAO's methods do when called from the default body commits or rolls back
    // together, so a failure halfway leaves no partial change.
    performInTransactionSuspending(__db) {
      super@ProfileChannelDataDao_Impl.reportPlayed(profileId, channelId, timestamp)
    }
  }

  public override suspend fun toggleFavorite(profileId: Int, channelId: Int) {
    performInTransactionSuspending(__db) {
      super@ProfileChannelDataDao_Impl.toggleFavorite(profileId, channelId)
    }
  }

  public override suspend fun toggleHidden(profileId: Int, channelId: Int) {
    performInTransactionSuspending(__db) {
      super@ProfileChannelDataDao_Impl.toggleHidden(profileId, channelId)
    }
  }

  /**
   * Returns the single row for this profile/channel pair, or null when none exists; read-only and
   * without a transaction.
   */
  public override suspend fun get(profileId: Int, channelId: Int): ProfileChannelData? {
    val _sql: String = "\n        SELECT * FROM profile_channel_data\n        WHERE profile_id = ? AND channel_id = ?\n    "
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        // Looks up each column's position by name in the result set once, before stepping; a
        // missing column throws at this point instead of yielding a wrong value.
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfChannelId: Int = getColumnIndexOrThrow(_stmt, "channel_id")
        val _columnIndexOfSeen: Int = getColumnIndexOrThrow(_stmt, "seen")
        val _columnIndexOfFavourite: Int = getColumnIndexOrThrow(_stmt, "favourite")
        val _columnIndexOfHidden: Int = getColumnIndexOrThrow(_stmt, "hidden")
        val _result: ProfileChannelData?
        if (_stmt.step()) {
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpChannelId: Int
          _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
          val _tmpSeen: Long
          _tmpSeen = _stmt.getLong(_columnIndexOfSeen)
          val _tmpFavourite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
          // Any non-zero stored value reads back as true, not only 1.
          _tmpFavourite = _tmp != 0
          val _tmpHidden: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfHidden).toInt()
          _tmpHidden = _tmp_1 != 0
          _result = ProfileChannelData(
            profileId = _tmpProfileId,
            channelId = _tmpChannelId,
            seen = _tmpSeen,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
          )
        } else {
          // No matching row means null is returned, not a default object.
          _result = null
        }
        _result
      } finally {
        // Closed in finally so the statement is released even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the channel this profile played most recently, or null when none has been played yet,
   * and emits again after changes to either table.
   */
  public override fun observePlayedRecently(profileId: Int): Flow<Channel?> {
    // `seen != 0` drops rows with a zero timestamp, which count as never played. Sorting by seen
    // descending with LIMIT 1 keeps the newest: seen values 500 and 900 give the channel with 900.
    val _sql: String = "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ? AND pcd.seen != 0\n        ORDER BY pcd.seen DESC\n        LIMIT 1\n    "
    // The table list decides when the query runs again; a table used by the SQL but missing from
    // this array would not trigger a new emission.
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        // The stored column is named `group` but fills the Channel's category property.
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
        val _result: Channel?
        if (_stmt.step()) {
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpCategory: String
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          // cover, license_type, license_key and relation_id are checked with isNull first so that
          // SQL NULL becomes Kotlin null; the other text columns are read directly as non-null.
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
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFavourite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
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
          _result = Channel(
            url = _tmpUrl,
            category = _tmpCategory,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
          )
        } else {
          // When the join matches nothing, the flow emits null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every channel this profile has marked favourite, sorted by title, and emits again
   * whenever either table changes.
   */
  public override fun observeAllFavorites(profileId: Int): Flow<List<Channel>> {
    // Only rows stored with favourite exactly 1 match here, while reading back treats any non-zero
    // value as true.
    val _sql: String = "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ? AND pcd.favourite = 1\n        ORDER BY c.title ASC\n    "
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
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
        // Starts empty, so a profile with no favourites gets an empty list rather than null.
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
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFavourite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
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
          _item = Channel(
            url = _tmpUrl,
            category = _tmpCategory,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits favourites that were never seen or were last seen long enough ago. `limit` is a span
   * added to the stored timestamp and `current` is the point it is compared against, so both must
   * use the same unit as seen.
   */
  public override fun observeAllUnseenFavorites(
    profileId: Int,
    limit: Long,
    current: Long,
  ): Flow<List<Channel>> {
    // Worked case: seen = 1000, limit = 500. With current = 2000, 1500 < 2000 and the channel is
    // included. With current = 1200, 1500 < 1200 is false and it is left out. seen = 0 is always
    // included.
    val _sql: String = "\n        SELECT c.* FROM streams c\n        INNER JOIN profile_channel_data pcd ON c.id = pcd.channel_id\n        WHERE pcd.profile_id = ?\n        AND pcd.favourite = 1\n        AND (pcd.seen = 0 OR (pcd.seen + ?) < ?)\n        ORDER BY c.title ASC\n    "
    return createFlow(__db, false, arrayOf("streams", "profile_channel_data")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        // The bind order profileId, limit, current follows the placeholder order in the WHERE
        // clause: profile first, then the added span, then the compared value.
        _stmt.bindLong(_argIndex, limit)
        _argIndex = 3
        _stmt.bindLong(_argIndex, current)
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
        // Every matching row is mapped in the same way as in observeAllFavorites and added in
        // title order.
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
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpFavourite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfFavourite).toInt()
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
          _item = Channel(
            url = _tmpUrl,
            category = _tmpCategory,
            title = _tmpTitle,
            cover = _tmpCover,
            playlistUrl = _tmpPlaylistUrl,
            licenseType = _tmpLicenseType,
            licenseKey = _tmpLicenseKey,
            id = _tmpId,
            favourite = _tmpFavourite,
            hidden = _tmpHidden,
            seen = _tmpSeen,
            relationId = _tmpRelationId,
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the timestamp on an existing row only. When no row matches, the UPDATE changes nothing
   * and raises no error.
   */
  public override suspend fun updateSeen(
    profileId: Int,
    channelId: Int,
    timestamp: Long,
  ): Unit {
    val _sql: String = "\n        UPDATE profile_channel_data\n        SET seen = ?\n        WHERE profile_id = ? AND channel_id = ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // timestamp is bound first because the SET placeholder comes before the two WHERE
        // placeholders.
        _stmt.bindLong(_argIndex, timestamp)
        _argIndex = 2
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, channelId.toLong())
        // One step executes the UPDATE; there are no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds a row carrying only the seen timestamp; columns not listed take whatever default the
   * table defines.
   */
  public override suspend fun insertSeen(
    profileId: Int,
    channelId: Int,
    timestamp: Long,
  ): Unit {
    // OR IGNORE skips the insert without error on a constraint conflict, so an existing row keeps
    // its favourite, hidden and seen values.
    val _sql: String = "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, seen)\n        VALUES (?, ?, ?)\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, timestamp)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only the favourite flag of an existing row and leaves seen and hidden as they were. It
   * does nothing when the pair has no row yet.
   */
  public override suspend fun updateFavourite(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit {
    val _sql: String = "\n        UPDATE profile_channel_data\n        SET favourite = ?\n        WHERE profile_id = ? AND channel_id = ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      // Converted before the try block because it is a pure value computation; it is bound at
      // index 1 for the SET placeholder.
      val _tmp: Int = if (value) 1 else 0
      try {
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, channelId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Creates a row with only the favourite flag set. Any existing row for the pair is left
   * unchanged because of OR IGNORE, so this cannot overwrite a stored flag.
   */
  public override suspend fun insertFavourite(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit {
    val _sql: String = "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, favourite)\n        VALUES (?, ?, ?)\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        _argIndex = 3
        val _tmp: Int = if (value) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as updateFavourite, applied to the hidden column: existing rows only, other
   * columns untouched.
   */
  public override suspend fun updateHidden(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit {
    val _sql: String = "\n        UPDATE profile_channel_data\n        SET hidden = ?\n        WHERE profile_id = ? AND channel_id = ?\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      val _tmp: Int = if (value) 1 else 0
      try {
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, channelId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern as insertFavourite, applied to hidden: inserts a new row with only the hidden
   * flag, and a conflicting existing row is kept as it was.
   */
  public override suspend fun insertHidden(
    profileId: Int,
    channelId: Int,
    value: Boolean,
  ): Unit {
    val _sql: String = "\n        INSERT OR IGNORE INTO profile_channel_data (profile_id, channel_id, hidden)\n        VALUES (?, ?, ?)\n    "
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, channelId.toLong())
        _argIndex = 3
        val _tmp: Int = if (value) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reports the type converters this DAO needs; the list is empty because every column used here
   * maps directly to integer or text.
   */
  public companion object {
    public val requiredConverters: List<KClass<out Any>>
      get() = emptyList()
  }
}
