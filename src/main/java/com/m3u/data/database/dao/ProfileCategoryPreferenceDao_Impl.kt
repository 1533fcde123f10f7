/*
 * Implements the category-preference queries on profile_category_preferences. upsertPreferences
 * passes the whole list to one adapter call inside a single transaction, so if one row fails the
 * rows before it are rolled back. getSelectedCategories is a createFlow that emits again whenever
 * that table changes through this database. Selection flags are stored as 1 or 0, the value its
 * filter compares against.
 */
package com.m3u.data.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.m3u.data.database.model.ProfileCategoryPreference
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
)
public class ProfileCategoryPreferenceDao_Impl(
    __db: RoomDatabase,
) : ProfileCategoryPreferenceDao {
    private val __db: RoomDatabase

    /**
     * Reused by every upsertPreferences call; binds profile_id, category and is_selected in that
     * order.
     */
    private val __insertAdapterOfProfileCategoryPreference:
            EntityInsertAdapter<ProfileCategoryPreference>

    init {
        this.__db = __db
        this.__insertAdapterOfProfileCategoryPreference =
                object : EntityInsertAdapter<ProfileCategoryPreference>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `profile_category_preferences` (`profile_id`,`category`,`is_selected`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: ProfileCategoryPreference) {
                // profileId is already a Long, so it is bound without conversion, unlike the Int
                // ids in the other tables.
                statement.bindLong(1, entity.profileId)
                statement.bindText(2, entity.category)
                // true becomes 1 and false becomes 0, which is the value the is_selected = 1
                // filter matches.
                val _tmp: Int = if (entity.isSelected) 1 else 0
                statement.bindLong(3, _tmp.toLong())
            }
        }
    }

    public override suspend fun upsertPreferences(preferences: List<ProfileCategoryPreference>) {
        // The whole list is inserted in one transaction, so three preferences are written
        // together; an empty list writes nothing.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfProfileCategoryPreference.insert(_connection, preferences)
        }
    }

    public override fun getSelectedCategories(profileId: Long): Flow<List<String>> {
        val _sql: String =
            "SELECT category FROM profile_category_preferences WHERE profile_id = ? AND is_selected = 1"
        // Watches only profile_category_preferences, so upserts and deletes there cause a new
        // emission.
        return createFlow(__db, false, arrayOf<String>("profile_category_preferences")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId)
                // The query has no ORDER BY, so SQL does not fix the order of the returned
                // categories.
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    // The query selects one column, so the value is read by position 0.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every preference row of the profile, selected or not.
     */
    public override suspend fun deleteAllForProfile(profileId: Long) {
        val _sql: String =
            "DELETE FROM profile_category_preferences WHERE profile_id = ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, profileId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because these queries need no type converters.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
