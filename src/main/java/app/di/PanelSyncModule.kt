/*
 * Supplies Hilt with the WebDAV account DAO, the listing parser, the sync channel DAO, one tagged
 * logger and the favourites sync. The DAOs are all taken from the shared M3UDatabase, and
 * FavouritesSync is assembled from the DAO, logger and settings provided here.
 */
package app.di

import android.content.Context
import app.api.ApiService
import app.auth.FavouritesSync
import app.log.Logger
import app.logging.DispatchLogger
import app.media.playback.DavListingParser
import app.playlist.repository.ChannelDao
import app.playlist.repository.WebdavAccountDao
import app.prefs.AuthSettings
import com.m3u.data.database.M3UDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers

/** Cloud Services' accounts and listing, and favourites sync (the channels' DAO serves live and Stalker channels alike). */
@Module
@InstallIn(SingletonComponent::class)
object PanelSyncModule {
    @Provides
    @Singleton
    fun provideWebdavAccountDao(database: M3UDatabase): WebdavAccountDao = database.webdavAccountDao()

    /**
     * Unscoped, so each injection point gets its own new parser.
     */
    @Provides
    fun provideDavListingParser(): DavListingParser = DavListingParser()

    /**
     * Singleton scope means FavouritesSync and any other user share one channel DAO instance.
     */
    @Provides
    @Singleton
    fun provideSyncChannelDao(database: M3UDatabase): ChannelDao = database.syncChannelDao()

    /**
     * Writes through the platform logcat writer under the tag "M3U".
     */
    @Provides
    @Singleton
    fun provideDispatchLogger(): DispatchLogger = DispatchLogger(Logger.Platform, "M3U")

    /**
     * The same channel DAO fills two constructor slots. The other arguments are the playlist DAO
     * from the same database, the settings, the API, the application context, Dispatchers.IO and
     * the shared logger.
     */
    @Provides
    @Singleton
    fun provideFavouritesSync(
        channelDao: ChannelDao,
        database: M3UDatabase,
        preferences: AuthSettings,
        api: ApiService,
        @ApplicationContext context: Context,
        logger: DispatchLogger,
    ): FavouritesSync = FavouritesSync(
        channelDao, channelDao, database.playlistDao(), preferences, api, context, Dispatchers.IO, logger
    )
}
