/*
 * Hilt module in the singleton component that builds the app's one Room database and hands out its
 * DAOs. provideDatabase opens the file "m3u-database" with the listed migrations. Every DAO
 * provider takes that same instance, so all DAOs share one database. Some DAOs come from the
 * database's abstract accessors, and the others are made by constructing their named
 * implementation class around the database.
 */
package com.m3u.data.database

import android.content.Context
import androidx.room.Room
import com.m3u.data.database.dao.ChannelDao
import com.m3u.data.database.dao.ColorSchemeDao
import com.m3u.data.database.dao.FavoriteDao
import com.m3u.data.database.dao.FavoriteDao_Impl
import com.m3u.data.database.dao.MovieListDao
import com.m3u.data.database.dao.MovieListDao_Impl
import com.m3u.data.database.dao.PinnedChannelDao
import com.m3u.data.database.dao.PinnedChannelDao_Impl
import com.m3u.data.database.dao.PlaylistDao
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao
import com.m3u.data.database.dao.ProfileCategoryPreferenceDao_Impl
import com.m3u.data.database.dao.ProfileChannelDataDao
import com.m3u.data.database.dao.ProfileChannelDataDao_Impl
import com.m3u.data.database.dao.ProfileDao
import com.m3u.data.database.dao.ProgrammeDao
import com.m3u.data.database.dao.DownloadDao
import com.m3u.data.database.dao.DownloadDao_Impl
import com.m3u.data.database.dao.TmdbCacheDao
import com.m3u.data.database.dao.TmdbCacheDao_Impl
import com.m3u.data.database.dao.WatchHistoryDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * internal keeps the module out of other Gradle modules' API, while Hilt still installs it
 * app-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object DatabaseModule {
    /**
     * Room picks these steps by their start and end versions and chains as many as needed to bring
     * an installed database up to version 32, so their order in this list does not matter.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): M3UDatabase = Room
        .databaseBuilder(context, M3UDatabase::class.java, "m3u-database")
        .addMigrations(
            DatabaseMigrations.MIGRATION_1_2,
            DatabaseMigrations.MIGRATION_2_3,
            DatabaseMigrations.MIGRATION_7_8,
            DatabaseMigrations.MIGRATION_10_11,
            M3UDatabase_AutoMigration_11_12_Impl(),
            M3UDatabase_AutoMigration_12_13_Impl(),
            DatabaseMigrations.MIGRATION_20_21,
            DatabaseMigrations.MIGRATION_21_22,
            DatabaseMigrations.MIGRATION_22_23,
            DatabaseMigrations.MIGRATION_23_24,
            DatabaseMigrations.MIGRATION_24_25,
            DatabaseMigrations.MIGRATION_25_26,
            DatabaseMigrations.MIGRATION_26_27,
            DatabaseMigrations.MIGRATION_27_28,
            DatabaseMigrations.MIGRATION_28_29,
            DatabaseMigrations.MIGRATION_30_31,
            DatabaseMigrations.MIGRATION_31_32
        )
        .build()

    @Provides
    @Singleton
    fun provideChannelDao(database: M3UDatabase): ChannelDao = database.channelDao()

    @Provides
    @Singleton
    fun providePlaylistDao(database: M3UDatabase): PlaylistDao = database.playlistDao()

    @Provides
    @Singleton
    fun provideProgrammeDao(database: M3UDatabase): ProgrammeDao = database.programmeDao()

    @Provides
    @Singleton
    fun provideProfileDao(database: M3UDatabase): ProfileDao = database.profileDao()

    @Provides
    @Singleton
    fun provideColorSchemeDao(database: M3UDatabase): ColorSchemeDao = database.colorSchemeDao()

    /**
     * FavoriteDao, like every DAO built from an implementation class below, has no accessor on
     * M3UDatabase, so the module constructs it directly with the database instance.
     */
    @Provides
    @Singleton
    fun provideFavoriteDao(database: M3UDatabase): FavoriteDao = FavoriteDao_Impl(database)

    @Provides
    @Singleton
    fun provideMovieListDao(database: M3UDatabase): MovieListDao = MovieListDao_Impl(database)

    @Provides
    @Singleton
    fun providePinnedChannelDao(database: M3UDatabase): PinnedChannelDao = PinnedChannelDao_Impl(database)

    @Provides
    @Singleton
    fun provideProfileCategoryPreferenceDao(database: M3UDatabase): ProfileCategoryPreferenceDao =
        ProfileCategoryPreferenceDao_Impl(database)

    @Provides
    @Singleton
    fun provideProfileChannelDataDao(database: M3UDatabase): ProfileChannelDataDao =
        ProfileChannelDataDao_Impl(database)

    @Provides
    @Singleton
    fun provideDownloadDao(database: M3UDatabase): DownloadDao = DownloadDao_Impl(database)

    @Provides
    @Singleton
    fun provideTmdbCacheDao(database: M3UDatabase): TmdbCacheDao = TmdbCacheDao_Impl(database)

    /**
     * WatchHistoryDao has an accessor on M3UDatabase, so Room supplies it, like the channel,
     * playlist, programme, profile and colour scheme DAOs above.
     */
    @Provides
    @Singleton
    fun provideWatchHistoryDao(database: M3UDatabase): WatchHistoryDao = database.watchHistoryDao()
}
