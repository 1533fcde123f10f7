/*
 * Implements the favorites DAO over the given RoomDatabase. Writes run through performSuspending
 * on a writable connection inside a transaction. One-shot reads use a read-only connection, and
 * the list and rating reads return Flows that rerun whenever the favorites table changes. Every
 * statement binds its arguments by 1-based index in the order the placeholders appear in the SQL,
 * and is closed in a finally block. The insert adapter is built once in init and reused by every
 * add call.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.Favorite
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "REDUNDANT_PROJECTION",
  "REMOVAL"
)
public class FavoriteDao_Impl(
  __db: RoomDatabase,
) : FavoriteDao {
  private val db: RoomDatabase

  /**
   * Holds the INSERT OR REPLACE text and the binding that maps a Favorite onto its six
   * placeholders.
   */
  private val insertAdapterOfFavorite: EntityInsertAdapter<Favorite>
  init {
    this.db = __db
    this.insertAdapterOfFavorite = object : EntityInsertAdapter<Favorite>() {
      // nullif(?, 0) turns an id of 0 into NULL so SQLite picks the key; any other id is stored as
      // given, and OR REPLACE overwrites a row it clashes with.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `favorites` (`id`,`profile_id`,`content_type`,`content_id`,`added_at`,`user_rating`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Favorite) {
        // Indices 1 to 6 follow the column list in createQuery: id, profile_id, content_type,
        // content_id, added_at, user_rating.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.profileId.toLong())
        statement.bindText(3, entity.contentType)
        statement.bindLong(4, entity.contentId.toLong())
        statement.bindLong(5, entity.addedAt)
        val _tmpUserRating: Int? = entity.userRating
        // A missing rating is stored as SQL NULL, not as 0, so "unrated" stays distinct from a
        // rating of 0.
        if (_tmpUserRating == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpUserRating.toLong())
        }
      }
    }
  }

  /**
   * false and true mean a writable connection inside a transaction.
   */
  public override suspend fun add(favorite: Favorite): Unit = performSuspending(db, false, true) { _connection ->
    insertAdapterOfFavorite.insert(_connection, favorite)
  }

  public override fun observeByProfile(profileId: Int): Flow<List<Favorite>> {
    val _sql: String = "SELECT * FROM favorites WHERE profile_id = ? ORDER BY added_at DESC"
    // Reruns the select on every change to favorites and emits the full list again, newest
    // added_at first.
    return createFlow(db, false, arrayOf("favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "added_at")
        val _columnIndexOfUserRating: Int = getColumnIndexOrThrow(_stmt, "user_rating")
        val _result: MutableList<Favorite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Favorite
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUserRating: Int?
          if (_stmt.isNull(_columnIndexOfUserRating)) {
            _tmpUserRating = null
          } else {
            _tmpUserRating = _stmt.getLong(_columnIndexOfUserRating).toInt()
          }
          _item = Favorite(_tmpId,_tmpProfileId,_tmpContentType,_tmpContentId,_tmpAddedAt,_tmpUserRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeByType(profileId: Int, type: String): Flow<List<Favorite>> {
    val _sql: String = "SELECT * FROM favorites WHERE profile_id = ? AND content_type = ? ORDER BY added_at DESC"
    return createFlow(db, false, arrayOf("favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        // The profile id is argument 1 and the type argument 2, matching the placeholder order in
        // the WHERE clause.
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfProfileId: Int = getColumnIndexOrThrow(_stmt, "profile_id")
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "content_type")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "content_id")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "added_at")
        val _columnIndexOfUserRating: Int = getColumnIndexOrThrow(_stmt, "user_rating")
        val _result: MutableList<Favorite> = mutableListOf()
        while (_stmt.step()) {
          val _item: Favorite
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpProfileId: Int
          _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
          val _tmpContentType: String
          _tmpContentType = _stmt.getText(_columnIndexOfContentType)
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          val _tmpUserRating: Int?
          if (_stmt.isNull(_columnIndexOfUserRating)) {
            _tmpUserRating = null
          } else {
            _tmpUserRating = _stmt.getLong(_columnIndexOfUserRating).toInt()
          }
          _item = Favorite(_tmpId,_tmpProfileId,_tmpContentType,_tmpContentId,_tmpAddedAt,_tmpUserRating)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun isFavorite(
    profileId: Int,
    type: String,
    contentId: Int,
  ): Boolean {
    val _sql: String = "SELECT EXISTS(SELECT 1 FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?)"
    // A read-only connection outside a transaction is enough for a single lookup.
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindLong(_argIndex, contentId.toLong())
        val _result: Boolean
        // SELECT EXISTS always returns exactly one row holding 0 or 1, so the false branch only
        // guards the shape of the result; for example, a value of 1 yields true.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeRating(
    profileId: Int,
    type: String,
    contentId: Int,
  ): Flow<Int?> {
    val _sql: String = "SELECT user_rating FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?"
    return createFlow(db, false, arrayOf("favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindLong(_argIndex, contentId.toLong())
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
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

  public override suspend fun remove(
    profileId: Int,
    type: String,
    contentId: Int,
  ): Unit {
    val _sql: String = "DELETE FROM favorites WHERE profile_id = ? AND content_type = ? AND content_id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, type)
        _argIndex = 3
        _stmt.bindLong(_argIndex, contentId.toLong())
        // step() runs the DELETE. Removing a favorite that does not exist matches no rows and
        // raises no error.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearByProfile(profileId: Int): Unit {
    val _sql: String = "DELETE FROM favorites WHERE profile_id = ?"
    // Deletes every favorite of the profile, whatever its content type.
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, profileId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setRating(
    profileId: Int,
    type: String,
    contentId: Int,
    rating: Int?,
  ): Unit {
    val _sql: String = "UPDATE favorites SET user_rating = ? WHERE profile_id = ? AND content_type = ? AND content_id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The rating takes argument 1 because SET comes before WHERE in the SQL; the keys fill
        // arguments 2 to 4.
        var _argIndex: Int = 1
        if (rating == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, rating.toLong())
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, profileId.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, type)
        _argIndex = 4
        _stmt.bindLong(_argIndex, contentId.toLong())
        // If no row matches the triple, the UPDATE changes nothing and no error is raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed, because every field binds directly as text or an integer.
     */
    public val requiredConverters: List<KClass<*>> = emptyList()
  }
}
