/*
 * Room queries over the streams table, used by favourites sync and the channel lists: single-row
 * reads and writes by id or URL, Flow lists that re-emit when the table changes, and PagingSource
 * searches within one playlist and group.
 */
package app.playlist.repository

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import app.auth.ChannelEntity
import kotlinx.coroutines.flow.Flow

/**
 * Every SELECT reads just these columns, which Room maps onto ChannelEntity by name, so a field
 * added to the entity needs its column here too.
 */
private const val COLUMNS = "id, url, title, playlist_url, favourite, seen"

/**
 * The channels (`streams`) as favourites sync reads and marks them. A type is 0 live, 1 movie,
 * 2 series, from the stream's Xtream path as Channel.type reads it; searches match the title.
 */
@Dao
interface ChannelDao {
    @Query("SELECT $COLUMNS FROM streams WHERE id = :id")
    suspend fun getChannel(id: Int): ChannelEntity?

    @Query("UPDATE streams SET favourite = :favourite WHERE id = :id")
    suspend fun updateFavourite(id: Int, favourite: Boolean)

    @Query("UPDATE streams SET favourite = :favourite WHERE id = :id")
    suspend fun setFavourite(id: Int, favourite: Boolean)

    /**
     * This only ever sets the mark and never clears it; a URL matching no row in that playlist
     * changes nothing.
     */
    @Query("UPDATE streams SET favourite = 1 WHERE url = :streamUrl AND playlist_url = :playlistUrl")
    suspend fun setFavouriteByUrl(streamUrl: String, playlistUrl: String)

    @Query("UPDATE streams SET seen = :seen WHERE id = :id")
    suspend fun touch(id: Int, seen: Long)

    /**
     * This returns the row with the largest seen value, as written by touch, or null when the
     * table is empty.
     */
    @Query("SELECT $COLUMNS FROM streams ORDER BY seen DESC LIMIT 1")
    suspend fun latest(): ChannelEntity?

    @Query(
        "SELECT $COLUMNS FROM streams WHERE CASE WHEN url LIKE '%/series/%' THEN 2 " +
            "WHEN url LIKE '%/movie/%' THEN 1 ELSE 0 END = :type ORDER BY id"
    )
    /**
     * The first matching WHEN wins, so .../movie/12.mkv gives 1 and a URL holding both paths
     * counts as 2; a type other than 0, 1 or 2 yields an empty list.
     */
    fun observeByType(type: Int): Flow<List<ChannelEntity>>

    @Query("SELECT $COLUMNS FROM streams WHERE playlist_url = :playlistUrl ORDER BY id")
    fun pagedByPlaylist(playlistUrl: String): Flow<List<ChannelEntity>>

    @Query("SELECT $COLUMNS FROM streams ORDER BY id")
    fun pagedAll(): Flow<List<ChannelEntity>>

    /**
     * An empty query gives '%%' and so matches every title in the group, and % or _ typed in the
     * query act as wildcards.
     */
    @Query("SELECT $COLUMNS FROM streams WHERE playlist_url = :url AND `group` = :category AND title LIKE '%' || :query || '%' ORDER BY title ASC")
    fun searchByName(url: String, category: String, query: String): PagingSource<Int, ChannelEntity>

    @Query("SELECT $COLUMNS FROM streams WHERE playlist_url = :url AND `group` = :category AND title LIKE '%' || :query || '%' ORDER BY title DESC")
    fun searchByNameDesc(url: String, category: String, query: String): PagingSource<Int, ChannelEntity>

    /** Newest first: ids grow as channels are added. */
    @Query("SELECT $COLUMNS FROM streams WHERE playlist_url = :url AND `group` = :category AND title LIKE '%' || :query || '%' ORDER BY id DESC")
    fun searchByDate(url: String, category: String, query: String): PagingSource<Int, ChannelEntity>

    @Query("SELECT $COLUMNS FROM streams WHERE playlist_url = :url AND `group` = :category AND title LIKE '%' || :query || '%' ORDER BY `group`, title")
    fun searchByGroup(url: String, category: String, query: String): PagingSource<Int, ChannelEntity>

    /** Favourites first, then the most recently seen. */
    @Query("SELECT $COLUMNS FROM streams WHERE playlist_url = :url AND title LIKE '%' || :query || '%' ORDER BY favourite DESC, seen DESC")
    fun searchByRank(url: String, query: String): PagingSource<Int, ChannelEntity>
}
