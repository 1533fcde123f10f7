/*
 * Stores and reads playlists and their streams in a database, picking one of two parallel sets of
 * query and write objects by sourceKind. Single-playlist edits follow one path: getPlaylist loads
 * the row, a copy with one field changed is made, and savePlaylist writes it back. Observers pass
 * a query and the table names it reads to ChatLambdaA.CubicBuilder.observe and return the
 * DataStream it gives. fillStreams and fillStreamsAlt add stream rows to caller-owned lists
 * matched by playlist_url, and send large key sets to BatchFetcher.
 */
package app.playlist.repository

import app.lambda.DispatchLambda
import app.lambda.QueryDispatcher
import batch.BatchFetcher
import callback.Callback1
import collections.KeyValueMap
import db.Database
import io.ktor.server.engine.internal.a_2
import model.ChannelEntity
import model.ChannelSelector
import parser.CategoryParser
import query.QueryFactory
import sql.SqlPlaceholders
import storage.DbConnection
import stream.DataStream

class PlaylistRepository(
    val database: Database,
    val sourceKind: Int,
) {
    val mutex = CategoryParser()

    /**
     * Only sourceKind 1 gives code 1; any other value, 0 included, gives 0, while the methods
     * below test for 0 and send every other value to their second branch.
     */
    val changes = if (sourceKind == 1) {
        PlaylistChangeFlow(this, 1)
    } else {
        PlaylistChangeFlow(this, 0)
    }

    // Loads all streams for the playlists in the map with one IN(?,?,...) query and
    // adds them to the map's lists, keyed by playlist_url. Maps over 999 keys are split.
    fun fillStreams(
        connection: DbConnection,
        map: KeyValueMap<String, MutableList<ChannelEntity>>,
    ) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // Over 999 keys the whole map goes to BatchFetcher.fetchChunked with a DispatchLambda
        // holding this repository and the connection, and nothing more happens here; at 999 or
        // fewer, one query binds one parameter per key.
        if (map.size > 999) {
            BatchFetcher.fetchChunked(map, DispatchLambda(10, this, connection))
            return
        }
        val querySQL = buildString {
            append("SELECT `url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id` FROM `streams` WHERE `playlist_url` IN (")
            SqlPlaceholders.append(keySet.size, this)
            append(")")
        }
        val statement = connection.prepare(querySQL)
        // Positions are 1-based, so keys a, b, c bind at 1, 2 and 3, in the key set's iteration
        // order, matching the placeholders appended above.
        var index = 1
        for (item in keySet) {
            statement.bindText(index, item)
            index++
        }
        try {
            val columnIndexMap = QueryFactory.columnIndex(statement, "playlist_url")
            // This return is inside the try, so the finally block still closes the statement; the
            // lists are left as they were.
            if (columnIndexMap == -1) return
            while (statement.step()) {
                val key = statement.getText(columnIndexMap)
                // Rows whose playlist_url is not a key in the map are skipped.
                val list = map.get(key)
                if (list != null) {
                    // Columns are read by their position in the SELECT: 3, 5, 6 and 11 become null
                    // when NULL, 8 and 9 become true for any nonzero value, 7 is narrowed from
                    // Long to Int, and 10 stays a Long.
                    val item = ChannelEntity(
                        statement.getText(0),
                        statement.getText(1),
                        statement.getText(2),
                        if (statement.isNull(3)) null else statement.getText(3),
                        statement.getText(4),
                        if (statement.isNull(5)) null else statement.getText(5),
                        if (statement.isNull(6)) null else statement.getText(6),
                        statement.getLong(7).toInt(),
                        statement.getLong(8).toInt() != 0,
                        statement.getLong(9).toInt() != 0,
                        statement.getLong(10),
                        if (statement.isNull(11)) null else statement.getText(11),
                    )
                    // Rows are appended, so entries already in a list are kept, and calling this
                    // twice with the same map adds each row twice.
                    list.add(item)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Same query, binding and row mapping as fillStreams; only maps over 999 keys differ, being
     * chunked with DispatchLambda code 12 instead of 10.
     */
    fun fillStreamsAlt(
        connection: DbConnection,
        map: KeyValueMap<String, MutableList<ChannelEntity>>,
    ) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        if (map.size > 999) {
            BatchFetcher.fetchChunked(map, DispatchLambda(12, this, connection))
            return
        }
        val querySQL = buildString {
            append("SELECT `url`,`group`,`title`,`cover`,`playlist_url`,`license_type`,`license_key`,`id`,`favourite`,`hidden`,`seen`,`relation_id` FROM `streams` WHERE `playlist_url` IN (")
            SqlPlaceholders.append(keySet.size, this)
            append(")")
        }
        val statement = connection.prepare(querySQL)
        var index = 1
        for (item in keySet) {
            statement.bindText(index, item)
            index++
        }
        try {
            val columnIndexMap = QueryFactory.columnIndex(statement, "playlist_url")
            if (columnIndexMap == -1) return
            while (statement.step()) {
                val key = statement.getText(columnIndexMap)
                val list = map.get(key)
                if (list != null) {
                    val item = ChannelEntity(
                        statement.getText(0),
                        statement.getText(1),
                        statement.getText(2),
                        if (statement.isNull(3)) null else statement.getText(3),
                        statement.getText(4),
                        if (statement.isNull(5)) null else statement.getText(5),
                        if (statement.isNull(6)) null else statement.getText(6),
                        statement.getLong(7).toInt(),
                        statement.getLong(8).toInt() != 0,
                        statement.getLong(9).toInt() != 0,
                        statement.getLong(10),
                        if (statement.isNull(11)) null else statement.getText(11),
                    )
                    list.add(item)
                }
            }
        } finally {
            statement.close()
        }
    }

    /**
     * Deletes a playlist by URL.
     */
    suspend fun deletePlaylist(url: String) {
        // Both branches build the argument from the url and differ only in the code passed to a_2,
        // 18 or 19.
        when (sourceKind) {
            0 -> {
                val func = a_2(url, 18)
                DatabaseCalls.perform(database, func, false, true)
            }

            else -> {
                val func = a_2(url, 19)
                DatabaseCalls.perform(database, func, false, true)
            }
        }
    }

    /**
     * Retrieves a single playlist by URL.
     */
    suspend fun getPlaylist(url: String): ChannelSelector? = when (sourceKind) {
        // A null result makes each caller below return without writing anything.
        0 -> DatabaseCalls.perform(database, PlaylistUrlQueryA(url, this, 0), true, false) as ChannelSelector?
        else -> DatabaseCalls.perform(database, PlaylistUrlQueryB(url, this, 0), true, false) as ChannelSelector?
    }

    suspend fun toggleGroup(url: String, group: String) {
        // The read here and the save below are two separate database calls, not one transaction as
        // in updatePlaylist.
        val playlist = getPlaylist(url)
        if (playlist != null) {
            val hidden = playlist.hiddenGroups
            val hiddenGroups = playlist.hiddenGroups
            // With hidden groups [News], passing News saves [] and passing Sports saves [News,
            // Sports].
            savePlaylist(
                playlist.copy(
                    hiddenGroups = if (hiddenGroups.contains(group)) {
                        hidden.minus(group)
                    } else {
                        hidden.plus(group)
                    },
                )
            )
        }
    }

    suspend fun refreshGroupStreams(group: String) {
        // Loads every playlist with query code 3; the cast to Iterable<ChannelSelector> does not
        // check the element type.
        val playlists = when (sourceKind) {
            0 -> DatabaseCalls.perform(database, PlaylistQueryA(this, 3), true, false)
            else -> DatabaseCalls.perform(database, PlaylistQueryB(this, 3), true, false)
        } as Iterable<ChannelSelector>
        for (playlist in playlists) {
            // Only playlists whose groups contain the group are updated, each through its own
            // updatePlaylist transaction.
            if (playlist.groups.contains(group)) {
                val func = a_2(group, 17)
                updatePlaylist(playlist.url, func)
            }
        }
    }

    suspend fun updateGroups(url: String, transform: (List<String>) -> List<String>) {
        val playlist = getPlaylist(url)
        if (playlist != null) {
            // The transform gets the current groups, and its result replaces them entirely.
            val groups = transform.invoke(playlist.groups)
            savePlaylist(playlist.copy(groups = groups))
        }
    }

    suspend fun updateCategories(url: String, transform: Callback1) {
        val playlist = getPlaylist(url)
        if (playlist != null) {
            // The Callback1 result is cast to List<String>, so a result that is not a List makes
            // the cast throw.
            val categories = transform.invoke(playlist.categories) as List<String>
            savePlaylist(playlist.copy(categories = categories))
        }
    }

    suspend fun updatePlaylistUrl(url: String, newUrl: String) {
        val playlist = getPlaylist(url)
        if (playlist != null) {
            val updated = playlist.copy(url = newUrl)
            // The copy under newUrl is saved before the old url is deleted, so the old row is
            // removed only after the new one is written.
            savePlaylist(updated)
            deletePlaylist(url)
        }
    }

    suspend fun updatePlaylistTitle(url: String, title: String) {
        val playlist = getPlaylist(url)
        if (playlist != null) {
            savePlaylist(playlist.copy(title = title))
        }
    }

    /**
     * Saves a playlist.
     */
    suspend fun savePlaylist(playlist: ChannelSelector) {
        when (sourceKind) {
            // DispatchLambda code 9 or 11 selects the write for each sourceKind, passed with the
            // same false and true flags as deletePlaylist.
            0 -> DatabaseCalls.perform(database, DispatchLambda(9, this, playlist), false, true)
            else -> DatabaseCalls.perform(database, DispatchLambda(11, this, playlist), false, true)
        }
    }

    fun observePlaylists(): DataStream =
        when (sourceKind) {
            0 -> {
                // Each observer names the tables its query reads; the query codes differ between
                // branches (1 here, 2 below), so A and B codes do not line up.
                val arrayOf = arrayOf("playlists")
                val query = PlaylistQueryA(this, 1)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }

            else -> {
                val arrayOf = arrayOf("playlists")
                val query = PlaylistQueryB(this, 2)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }
        }

    fun observePlaylistsWithStreams(): DataStream =
        when (sourceKind) {
            0 -> {
                // The only observer that lists both playlists and streams, and the only one that
                // passes true to observe.
                val arrayOf = arrayOf("playlists", "streams")
                val query = PlaylistQueryA(this, 0)
                ChatLambdaA.CubicBuilder.observe(database, true, arrayOf, query)
            }

            else -> {
                val arrayOf = arrayOf("playlists", "streams")
                val query = PlaylistQueryB(this, 1)
                ChatLambdaA.CubicBuilder.observe(database, true, arrayOf, query)
            }
        }

    fun observePlaylistSummaries(): DataStream =
        when (sourceKind) {
            0 -> {
                val arrayOf = arrayOf("playlists")
                val query = PlaylistQueryA(this, 5)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }

            else -> {
                val arrayOf = arrayOf("playlists")
                val query = PlaylistQueryB(this, 5)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }
        }

    fun observePlaylistByUrl(url: String): DataStream =
        when (sourceKind) {
            0 -> {
                val arrayOf = arrayOf("playlists")
                val query = PlaylistUrlQueryA(url, this, 1)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }

            else -> {
                val arrayOf = arrayOf("playlists")
                val query = PlaylistUrlQueryB(url, this, 1)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }
        }

    fun observeAllPlaylistRows(): DataStream =
        when (sourceKind) {
            0 -> {
                val arrayOf = arrayOf("playlists")
                // Unlike the other observers, this query gets no repository reference, only code
                // 28 or 29.
                val query = QueryDispatcher(28)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }

            else -> {
                val arrayOf = arrayOf("playlists")
                val query = QueryDispatcher(29)
                ChatLambdaA.CubicBuilder.observe(database, false, arrayOf, query)
            }
        }

    /**
     * The update object holds this repository, the url and the transform, and runs through
     * performInTransaction instead of the perform call the other writes use.
     */
    suspend fun updatePlaylist(url: String, transform: (Any?) -> Any?) {
        when (sourceKind) {
            0 -> DatabaseCalls.performInTransaction(database, UpdatePlaylistLambdaA(this, url, transform))
            else -> DatabaseCalls.performInTransaction(database, UpdatePlaylistLambdaB(this, url, transform))
        }
    }
}
