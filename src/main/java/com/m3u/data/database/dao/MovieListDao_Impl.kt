/*
 * Keeps a per-profile list of channel entries in the movie_list table, using Room's SQLite driver
 * helpers. add, remove and clearByProfile run through performSuspending on a writable connection
 * inside a transaction. The two reads are built with createFlow, which runs the query again and
 * emits a new result whenever movie_list changes through the same RoomDatabase. Each query
 * prepares its own statement, binds its arguments by 1-based position and closes the statement in
 * a finally block, so a failing step still releases it.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.MovieList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
/**
 * Takes the RoomDatabase that supplies every connection; init sets both fields once, before any
 * method can run.
 */
public class MovieListDao_Impl(
    __db: RoomDatabase,
) : MovieListDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every add call; its bind order must follow the column list
     * in its SQL.
     */
    private val __insertAdapterOfMovieList: EntityInsertAdapter<MovieList>

    init {
        this.__db = __db
        // INSERT OR IGNORE keeps a row whose key already exists instead of failing, so
        // adding the same entry twice does not throw.
        this.__insertAdapterOfMovieList = object : EntityInsertAdapter<MovieList>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `movie_list` (`profileId`,`channelId`,`addedAt`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: MovieList) {
                // Positions 1 to 3 follow the column order in createQuery; Int ids are widened to
                // Long because SQLite binds integers as 64-bit values.
                statement.bindLong(1, entity.profileId.toLong())
                statement.bindLong(2, entity.channelId.toLong())
                statement.bindLong(3, entity.addedAt)
            }
        }
    }

    public override suspend fun add(movieList: MovieList) {
        // The arguments are read-only false and in-transaction true, so the insert runs on a
        // writer connection inside its own transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfMovieList.insert(_connection, movieList)
        }
    }

    /**
     * Returns a profile's entries newest first, or an empty list when it has none; for example,
     * entries added at 100 and 200 come out as 200, then 100.
     */
    public override fun observeByProfile(profileId: Int): Flow<List<MovieList>> {
        val _sql: String = "SELECT * FROM movie_list WHERE profileId = ? ORDER BY addedAt DESC"
        // movie_list is the only table watched, so once add, remove or clearByProfile commits, the
        // flow queries again and emits.
        return createFlow(__db, false, arrayOf<String>("movie_list")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId.toLong())
                // Columns are looked up by name because the query uses SELECT *; if a column is
                // missing the lookup throws rather than reading the wrong field.
                val _columnIndexOfProfileId: Int =
                    getColumnIndexOrThrow(_stmt, "profileId")
                val _columnIndexOfChannelId: Int =
                    getColumnIndexOrThrow(_stmt, "channelId")
                val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
                val _result: MutableList<MovieList> = mutableListOf()
                while (_stmt.step()) {
                    val _item: MovieList
                    val _tmpProfileId: Int
                    // SQLite returns integers as Long, so they are narrowed with toInt to fit the
                    // Int fields of MovieList.
                    _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
                    val _tmpChannelId: Int
                    _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
                    val _tmpAddedAt: Long
                    _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
                    _item = MovieList(_tmpProfileId,_tmpChannelId,_tmpAddedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * EXISTS always yields one row holding 0 or 1, so the flow emits true while the pair (5, 9) is
     * stored and false once remove(5, 9) commits.
     */
    public override fun isInList(profileId: Int, channelId: Int): Flow<Boolean> {
        val _sql: String =
            "SELECT EXISTS(SELECT 1 FROM movie_list WHERE profileId = ? AND channelId = ?)"
        return createFlow(__db, false, arrayOf<String>("movie_list")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, channelId.toLong())
                val _result: Boolean
                // The else branch covers a step that returns no row, so the result is always
                // defined.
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

    /**
     * Deletes only the row that matches both ids; if the pair is absent, nothing changes and
     * nothing throws.
     */
    public override suspend fun remove(profileId: Int, channelId: Int) {
        val _sql: String = "DELETE FROM movie_list WHERE profileId = ? AND channelId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, channelId.toLong())
                // A single step runs the DELETE; its Boolean return is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every entry of one profile and leaves other profiles' rows as they are.
     */
    public override suspend fun clearByProfile(profileId: Int) {
        val _sql: String = "DELETE FROM movie_list WHERE profileId = ?"
        return performSuspending(__db, false, true) { _connection ->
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

    public companion object {
        /**
         * Returns an empty list because none of these queries needs a type converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
