/*
 * Declares the Room database: its fourteen entity tables, schema version 32 and the DAO accessors
 * Room implements. Converters is registered for every entity, so List<String> properties are
 * stored as JSON text. exportSchema = false means Room writes no schema file for this version.
 */
package com.m3u.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.ColorSchemeDao
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.dao.WatchHistoryDao
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.ColorScheme
import com.m3u.data.database.model.Download
import com.m3u.data.database.model.Favorite
import com.m3u.data.database.model.MovieList
import com.m3u.data.database.model.PinnedChannel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileCategoryPreference
import com.m3u.data.database.model.ProfileChannelData
import com.m3u.data.database.model.Programme
import com.m3u.data.database.model.TmdbCache
import com.m3u.data.database.model.WatchHistory

/**
 * The DAOs that have a committed implementation (FavoriteDao_Impl, TmdbCacheDao_Impl, ...) are
 * made by DatabaseModule from those; Room generates the others.
 */
@Database(
    entities = [
        Channel::class,
        Playlist::class,
        Programme::class,
        Profile::class,
        ProfileChannelData::class,
        ProfileCategoryPreference::class,
        Favorite::class,
        MovieList::class,
        PinnedChannel::class,
        TmdbCache::class,
        ColorScheme::class,
        WatchHistory::class,
        Download::class,
        app.webdav.data.WebdavAccount::class
    ],
    version = 32,
    exportSchema = false
)
/**
 * Raising the version above 32 needs a matching migration in DatabaseModule's list, because the
 * builder there sets no fallback and Room refuses to open a database it cannot migrate.
 */
@TypeConverters(Converters::class)
abstract class M3UDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun programmeDao(): ProgrammeDao
    abstract fun profileDao(): ProfileDao
    abstract fun colorSchemeDao(): ColorSchemeDao
    abstract fun watchHistoryDao(): WatchHistoryDao
    /**
     * These are fully qualified because the DAO types live in another package, and one of them
     * shares the simple name ChannelDao with the import above.
     */
    abstract fun webdavAccountDao(): app.playlist.repository.WebdavAccountDao
    abstract fun syncChannelDao(): app.playlist.repository.ChannelDao
}
