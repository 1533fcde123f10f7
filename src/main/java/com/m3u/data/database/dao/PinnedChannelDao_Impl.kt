/*
 * Implements the pinned-channel queries on the pinned_channels table with Room's connection
 * helpers. pin, unpin and clearByProfile run through performSuspending on a writable connection
 * inside a transaction. getCount and isPinned run once on a read-only connection with no
 * transaction and return a single value. observeByProfile is a createFlow that runs again whenever
 * pinned_channels changes through this database, so pins and unpins appear in its output. Every
 * method prepares, binds and closes its own statement inside try/finally.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.PinnedChannel
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
/**
 * Keeps the RoomDatabase whose connections every query borrows; init assigns both fields before
 * any call.
 */
public class PinnedChannelDao_Impl(
    __db: RoomDatabase,
) : PinnedChannelDao {
    private val __db: RoomDatabase

    /**
     * Reused by every pin call instead of being rebuilt per insert.
     */
    private val __insertAdapterOfPinnedChannel: EntityInsertAdapter<PinnedChannel>

    init {
        this.__db = __db
        this.__insertAdapterOfPinnedChannel = object : EntityInsertAdapter<PinnedChannel>() {
            // With OR REPLACE, a row that conflicts on a key is deleted and the new one written,
            // so pin can also change the order or pinnedAt of an existing pin.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `pinned_channels` (`profileId`,`channelId`,`order`,`pinnedAt`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PinnedChannel) {
                // Bind positions 1 to 4 must match the column list in createQuery; order goes to
                // position 3.
                statement.bindLong(1, entity.profileId.toLong())
                statement.bindLong(2, entity.channelId.toLong())
                statement.bindLong(3, entity.order.toLong())
                statement.bindLong(4, entity.pinnedAt)
            }
        }
    }

    public override suspend fun pin(pinnedChannel: PinnedChannel) {
        // Arguments false and true: a writer connection with the insert wrapped in a transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPinnedChannel.insert(_connection, pinnedChannel)
        }
    }

    /**
     * Sorted by order ascending, so stored orders 2, 0, 1 come out as 0, 1, 2; SQL leaves rows
     * with equal order in no fixed sequence.
     */
    public override fun observeByProfile(profileId: Int): Flow<List<PinnedChannel>> {
        val _sql: String =
            "SELECT * FROM pinned_channels WHERE profileId = ? ORDER BY `order` ASC"
        // Watches only pinned_channels; any committed write to that table makes the flow query
        // again and emit a new list.
        return createFlow(__db, false, arrayOf<String>("pinned_channels")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId.toLong())
                val _columnIndexOfProfileId: Int =
                    getColumnIndexOrThrow(_stmt, "profileId")
                val _columnIndexOfChannelId: Int =
                    getColumnIndexOrThrow(_stmt, "channelId")
                // Looked up by the plain name order; a missing column throws instead of returning
                // bad data.
                val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
                val _columnIndexOfPinnedAt: Int = getColumnIndexOrThrow(_stmt, "pinnedAt")
                val _result: MutableList<PinnedChannel> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PinnedChannel
                    val _tmpProfileId: Int
                    _tmpProfileId = _stmt.getLong(_columnIndexOfProfileId).toInt()
                    val _tmpChannelId: Int
                    _tmpChannelId = _stmt.getLong(_columnIndexOfChannelId).toInt()
                    val _tmpOrder: Int
                    _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
                    val _tmpPinnedAt: Long
                    _tmpPinnedAt = _stmt.getLong(_columnIndexOfPinnedAt)
                    _item =
                            PinnedChannel(_tmpProfileId,_tmpChannelId,_tmpOrder,_tmpPinnedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * COUNT(*) always returns one row, so a profile with no pins gives 0 from that row; the else
     * branch only guards a step that yields nothing.
     */
    public override suspend fun getCount(profileId: Int): Int {
        val _sql: String = "SELECT COUNT(*) FROM pinned_channels WHERE profileId = ?"
        // Arguments true and false: a read-only connection with no transaction, since the query
        // changes nothing.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId.toLong())
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // The Long count is narrowed to Int to match the return type.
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
     * A single suspending check, unlike a flow: the answer reflects the table at the moment of the
     * call and is not updated later.
     */
    public override suspend fun isPinned(profileId: Int, channelId: Int): Boolean {
        val _sql: String =
            "SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profileId = ? AND channelId = ?)"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, channelId.toLong())
                val _result: Boolean
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    // EXISTS yields 1 or 0, so any non-zero value means the pair is pinned.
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
     * Removes only the row that matches both ids; unpinning a pair that is not pinned changes
     * nothing.
     */
    public override suspend fun unpin(profileId: Int, channelId: Int) {
        val _sql: String = "DELETE FROM pinned_channels WHERE profileId = ? AND channelId = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, channelId.toLong())
                // A single step runs the DELETE; its return value is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes all pins of one profile; other profiles keep theirs.
     */
    public override suspend fun clearByProfile(profileId: Int) {
        val _sql: String = "DELETE FROM pinned_channels WHERE profileId = ?"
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
         * Returns an empty list because these queries use no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
