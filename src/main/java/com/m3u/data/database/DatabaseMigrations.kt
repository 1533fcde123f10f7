/*
 * Upgrades the app's Room SQLite database from one schema version to the next. Hand-written
 * Migration objects each run raw SQL on the database handle Room passes in. The AutoMigrationSpec
 * classes carry annotations that tell Room's auto-migration which tables and columns were renamed
 * or deleted, because a schema diff alone cannot tell a rename from a drop plus an add. Once
 * registered with Room, the steps are chained by their start and end versions, and each one
 * assumes the schema the previous step left. The steps share no state.
 */
package com.m3u.data.database

import androidx.room.DeleteColumn
import androidx.room.DeleteTable
import androidx.room.RenameColumn
import androidx.room.RenameTable
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Each step is a val so the database builder can hand it to Room; a statement that throws inside
 * migrate aborts that upgrade.
 */
object DatabaseMigrations {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // SQLite rejects ADD COLUMN with NOT NULL unless a non-null default is given, so
            // DEFAULT 0 is required here and also gives every existing row the value 0.
            db.execSQL("ALTER TABLE lives ADD COLUMN banned INTEGER NOT NULL DEFAULT 0")
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // There is no IF EXISTS here, so the statement throws unless posts exists at version
            // 2, and that aborts the upgrade.
            db.execSQL("DROP TABLE posts")
        }
    }

    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing playlists get '[]', an empty JSON array stored as text, so every row holds
            // a parseable empty list rather than NULL.
            db.execSQL("ALTER TABLE playlists ADD COLUMN pinned_groups TEXT NOT NULL DEFAULT '[]'")
        }
    }

    val MIGRATION_10_11 = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Same pattern as pinned_groups: every existing playlist starts with an empty '[]'
            // list.
            db.execSQL("ALTER TABLE playlists ADD COLUMN hidden_groups TEXT NOT NULL DEFAULT '[]'")
        }
    }

    // Migration 14_16 handled via @AutoMigration

    val MIGRATION_20_21 = object : Migration(20, 21) {
        // The steps run in dependency order: profiles must exist before profile_channel_data
        // declares foreign keys to it, and the default profile must be inserted before step 6
        // copies state under its id. Example: a stream with seen=0, favourite=1, hidden=0 gets the
        // row (1, its id, 0, 1, 0), while a stream with all three at zero gets no row.
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. Add adult_categories column to playlists table
            database.execSQL(
                "ALTER TABLE playlists ADD COLUMN adult_categories TEXT NOT NULL DEFAULT '[]'"
            )

            // 2. Create profiles table
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS profiles (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    name TEXT NOT NULL,
                    type TEXT NOT NULL,
                    avatar_id INTEGER NOT NULL,
                    created_at INTEGER NOT NULL,
                    last_used INTEGER NOT NULL
                )
            """
            )

            // 3. Create profile_channel_data table
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS profile_channel_data (
                    profile_id INTEGER NOT NULL,
                    channel_id INTEGER NOT NULL,
                    seen INTEGER NOT NULL DEFAULT 0,
                    favourite INTEGER NOT NULL DEFAULT 0,
                    hidden INTEGER NOT NULL DEFAULT 0,
                    PRIMARY KEY (profile_id, channel_id),
                    FOREIGN KEY (profile_id) REFERENCES profiles(id) ON DELETE CASCADE,
                    FOREIGN KEY (channel_id) REFERENCES streams(id) ON DELETE CASCADE
                )
            """
            )

            // 4. Create indices
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_profile_channel_data_profile_id " +
                        "ON profile_channel_data(profile_id)"
            )
            // Because the primary key leads with profile_id, lookups by channel alone, including
            // the ON DELETE CASCADE from streams, need this separate index to avoid scanning the
            // table.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_profile_channel_data_channel_id " +
                        "ON profile_channel_data(channel_id)"
            )
            // Indexes seen so that queries filtering on it avoid a full table scan.
            database.execSQL(
                "CREATE INDEX IF NOT EXISTS index_profile_channel_data_seen " +
                        "ON profile_channel_data(seen)"
            )

            // 5. Create default profile
            val now = System.currentTimeMillis()
            // As the first row of the newly created profiles table, this row gets id 1 from
            // AUTOINCREMENT, which is the profile_id hardcoded in the copy below. Both timestamps
            // use the same millisecond value, so created_at equals last_used.
            database.execSQL(
                """
                INSERT INTO profiles (name, type, avatar_id, created_at, last_used)
                VALUES ('Main', 'ADULT', 0, $now, $now)
            """
            )

            // 6. Copy existing seen/favourite/hidden state into the default profile
            database.execSQL(
                """
                INSERT INTO profile_channel_data (profile_id, channel_id, seen, favourite, hidden)
                SELECT 1, id, seen, favourite, hidden
                FROM streams
                WHERE seen != 0 OR favourite = 1 OR hidden = 1
            """
            )
        }
    }

    /**
     * Migration 21 → 22
     * Drops the color_schemes table
     */
    val MIGRATION_21_22 = object : Migration(21, 22) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF EXISTS lets this step succeed whether or not the table was ever created.
            database.execSQL("DROP TABLE IF EXISTS color_schemes")
        }
    }

    /**
     * Migration 22 → 23
     * Adds favorites and watch_history tables
     */
    val MIGRATION_22_23 = object : Migration(22, 23) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // content_type together with content_id names the item, so one table holds favourites
            // of different kinds.
            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS favorites (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    profile_id INTEGER NOT NULL,
                    content_type TEXT NOT NULL,
                    content_id INTEGER NOT NULL,
                    added_at INTEGER NOT NULL
                )
            """
            )

            // The unique index over (profile_id, content_type, content_id) means a profile can
            // favourite a given item only once; a plain INSERT of a repeated triple fails with a
            // constraint error.
            database.execSQL(
                """
                CREATE UNIQUE INDEX IF NOT EXISTS index_favorites_profile_id_content_type_content_id
                ON favorites(profile_id, content_type, content_id)
            """
            )

            database.execSQL(
                """
                CREATE TABLE IF NOT EXISTS watch_history (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    profile_id INTEGER NOT NULL,
                    channel_id INTEGER NOT NULL,
                    watched_at INTEGER NOT NULL,
                    progress_ms INTEGER NOT NULL,
                    duration_ms INTEGER NOT NULL,
                    completed INTEGER NOT NULL
                )
            """
            )

            // Unique over (profile_id, channel_id), so history holds at most one row per channel
            // per profile, and a plain INSERT of a repeated pair fails.
            database.execSQL(
                """
                CREATE UNIQUE INDEX IF NOT EXISTS index_watch_history_profile_id_channel_id
                ON watch_history(profile_id, channel_id)
            """
            )
        }
    }

    /**
     * Migration 23 → 24
     * Adds PIN columns to profiles
     */
    val MIGRATION_23_24 = object : Migration(23, 24) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // pin is nullable with a NULL default, so existing profiles start with no PIN;
            // require_pin_for_adult is a 0/1 flag that starts at 0.
            database.execSQL("ALTER TABLE profiles ADD COLUMN pin TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE profiles ADD COLUMN require_pin_for_adult INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Migration 24 → 25
     * Adds category preferences table
     */
    val MIGRATION_24_25 = object : Migration(24, 25) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The composite primary key allows one preference per profile and category, and
            // is_selected defaults to 1. When SQLite enforces foreign keys, the cascade deletes a
            // profile's preferences along with the profile.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS profile_category_preferences (
                    profile_id INTEGER NOT NULL,
                    category TEXT NOT NULL,
                    is_selected INTEGER NOT NULL DEFAULT 1,
                    PRIMARY KEY(profile_id, category),
                    FOREIGN KEY(profile_id) REFERENCES profiles(id) ON DELETE CASCADE
                )
            """.trimIndent())
        }
    }

    /**
     * Migration 25 → 26
     * Adds TMDb metadata cache table
     */
    val MIGRATION_25_26 = object : Migration(25, 26) {
        // The raw response_json is stored alongside extracted columns (poster, rating, year,
        // genres), so queries can sort and filter on those fields without parsing JSON.
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create TMDB cache table
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS tmdb_cache (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    channel_id INTEGER NOT NULL,
                    tmdb_id INTEGER NOT NULL,
                    content_type TEXT NOT NULL,
                    response_json TEXT NOT NULL,
                    poster_url TEXT,
                    backdrop_url TEXT,
                    vote_average REAL NOT NULL DEFAULT 0.0,
                    year INTEGER,
                    genres TEXT NOT NULL DEFAULT '[]',
                    overview TEXT,
                    last_updated INTEGER NOT NULL,
                    fetch_priority INTEGER NOT NULL DEFAULT 0
                )
            """.trimIndent())

            // Create indices
            database.execSQL("""
                CREATE UNIQUE INDEX IF NOT EXISTS index_tmdb_cache_channel_id
                ON tmdb_cache(channel_id)
            """.trimIndent())

            // tmdb_id is not unique, so several channels may map to the same TMDb entry, each with
            // its own cache row, while the unique channel_id index keeps one row per channel.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_tmdb_cache_tmdb_id
                ON tmdb_cache(tmdb_id)
            """.trimIndent())

            // Supports range scans and ordering by last_updated.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_tmdb_cache_last_updated
                ON tmdb_cache(last_updated)
            """.trimIndent())
        }
    }

    /**
     * Migration 26 → 27
     * Adds user_rating to favorites table
     */
    val MIGRATION_26_27 = object : Migration(26, 27) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nullable with a NULL default, so existing favourites have no rating rather than a
            // zero.
            database.execSQL("ALTER TABLE favorites ADD COLUMN user_rating INTEGER DEFAULT NULL")
        }
    }

    /**
     * Migration 27 → 28
     * Adds language preferences to profiles table
     */
    val MIGRATION_27_28 = object : Migration(27, 28) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE profiles ADD COLUMN preferred_audio_language TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE profiles ADD COLUMN preferred_subtitle_language TEXT DEFAULT NULL")
            // prefer_dubbed_over_subbed starts at 1 for every existing profile, while both
            // language columns start as NULL.
            database.execSQL("ALTER TABLE profiles ADD COLUMN prefer_dubbed_over_subbed INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Migration 28 → 29
     * Indices for TMDB cache queries
     */
    val MIGRATION_28_29 = object : Migration(28, 29) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This composite index serves a filter on year combined with ordering by vote_average
            // descending; the next index serves rating order without a year filter.
            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_tmdb_cache_year_vote_average
                ON tmdb_cache(year, vote_average DESC)
            """.trimIndent())

            database.execSQL("""
                CREATE INDEX IF NOT EXISTS index_tmdb_cache_vote_average
                ON tmdb_cache(vote_average DESC)
            """.trimIndent())
        }
    }

    /**
     * Migration 30 → 31
     * Adds pinned_channels, movie_list and downloads tables
     */
    val MIGRATION_30_31 = object : Migration(30, 31) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // These tables use camelCase column names, unlike the snake_case of earlier tables,
            // and `order` is quoted because ORDER is an SQL keyword.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS pinned_channels (
                    profileId INTEGER NOT NULL,
                    channelId INTEGER NOT NULL,
                    `order` INTEGER NOT NULL,
                    pinnedAt INTEGER NOT NULL,
                    PRIMARY KEY(profileId, channelId),
                    FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE
                )
            """.trimIndent())

            database.execSQL("""
                CREATE TABLE IF NOT EXISTS movie_list (
                    profileId INTEGER NOT NULL,
                    channelId INTEGER NOT NULL,
                    addedAt INTEGER NOT NULL,
                    PRIMARY KEY(profileId, channelId),
                    FOREIGN KEY(profileId) REFERENCES profiles(id) ON DELETE CASCADE
                )
            """.trimIndent())

            // downloads shares the (profileId, channelId) key but declares no foreign key, so
            // deleting a profile does not cascade to its download rows.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS downloads (
                    profileId INTEGER NOT NULL,
                    channelId INTEGER NOT NULL,
                    downloadPath TEXT NOT NULL,
                    sizeBytes INTEGER NOT NULL,
                    progress REAL NOT NULL,
                    status TEXT NOT NULL,
                    downloadedAt INTEGER NOT NULL,
                    lastPlayedAt INTEGER,
                    PRIMARY KEY(profileId, channelId)
                )
            """.trimIndent())

            database.execSQL("CREATE INDEX IF NOT EXISTS index_pinned_channels_profileId ON pinned_channels(profileId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_movie_list_profileId ON movie_list(profileId)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_downloads_profileId ON downloads(profileId)")
        }
    }

    /**
     * Migration 31 → 32
     * Adds webdav_accounts (Cloud Services)
     */
    val MIGRATION_31_32 = object : Migration(31, 32) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Only url and type are required; name, username and password may be NULL.
            database.execSQL("""
                CREATE TABLE IF NOT EXISTS webdav_accounts (
                    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    name TEXT,
                    url TEXT NOT NULL,
                    username TEXT,
                    password TEXT,
                    type TEXT NOT NULL
                )
            """.trimIndent())
        }
    }

    /**
     * Room's auto-migration needs deletions declared explicitly, so this spec confirms that
     * lives.favourite is removed, and Room rebuilds lives without that column.
     */
    @DeleteColumn(tableName = "lives", columnName = "favourite")
    class AutoMigration3To4 : AutoMigrationSpec

    /**
     * Declaring these renames makes Room carry the existing rows over instead of treating the old
     * and new names as one dropped table and one new table.
     */
    @RenameTable(fromTableName = "lives", toTableName = "streams")
    @RenameTable(fromTableName = "live_playlist_cross_ref", toTableName = "stream_playlist_cross_ref")
    @RenameColumn(
        tableName = "stream_playlist_cross_ref",
        fromColumnName = "liveUrl",
        toColumnName = "streamUrl"
    )
    /**
     * The episodes table is dropped along with all its rows.
     */
    @DeleteTable(tableName = "episodes")
    class AutoMigration8To9 : AutoMigrationSpec

    /**
     * Drops favourite, seen and hidden from streams and renames the reference table; the values in
     * the dropped columns are not copied anywhere by this spec.
     */
    @DeleteColumn(tableName = "streams", columnName = "favourite")
    @DeleteColumn(tableName = "streams", columnName = "seen")
    @DeleteColumn(tableName = "streams", columnName = "hidden")
    @RenameTable(
        fromTableName = "stream_playlist_cross_ref",
        toTableName = "stream_playlist_ref"
    )
    internal class AutoMigrate14To16 : AutoMigrationSpec

    /**
     * Renames playlist_strategies to playlists and its strategy_key column to epg_key, so existing
     * rows keep their values under the new names.
     */
    @RenameColumn(
        tableName = "playlist_strategies",
        fromColumnName = "strategy_key",
        toColumnName = "epg_key"
    )
    @RenameTable(
        fromTableName = "playlist_strategies",
        toTableName = "playlists"
    )
    internal class AutoMigrate18To19 : AutoMigrationSpec

    /**
     * The existing playlists table is deleted, rows included, which frees the name for playlists_
     * to be renamed into its place.
     */
    @DeleteTable(
        tableName = "playlists"
    )
    @RenameTable(
        fromTableName = "playlists_",
        toTableName = "playlists"
    )
    internal class AutoMigrate19To20 : AutoMigrationSpec
}
