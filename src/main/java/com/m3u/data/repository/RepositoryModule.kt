package com.m3u.data.repository

import app.playlist.PlaylistSyncRepositoryImpl
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.channel.ChannelRepositoryImpl
import com.m3u.data.repository.epg.EPGRepository
import com.m3u.data.repository.epg.EPGRepositoryImpl
import com.m3u.data.repository.media.MediaRepository
import com.m3u.data.repository.media.MediaRepositoryImpl
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.playlist.PlaylistRepositoryImpl
import com.m3u.data.repository.programme.ProgrammeRepository
import com.m3u.data.repository.programme.ProgrammeRepositoryImpl
import com.m3u.data.repository.tmdb.TmdbRepository
import com.m3u.data.repository.tmdb.TmdbRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface RepositoryModule {
    @Binds
    @Singleton
    fun bindPlaylistRepository(repository: PlaylistRepositoryImpl): PlaylistRepository

    @Binds
    @Singleton
    fun bindChannelRepository(repository: ChannelRepositoryImpl): ChannelRepository

    @Binds
    @Singleton
    fun bindProgrammeRepository(repository: ProgrammeRepositoryImpl): ProgrammeRepository

    @Binds
    @Singleton
    fun bindMediaRepository(repository: MediaRepositoryImpl): MediaRepository

    // EPGRepositoryImpl is a singleton itself.
    @Binds
    fun bindEPGRepository(repository: EPGRepositoryImpl): EPGRepository

    // TmdbRepositoryImpl is a singleton itself; screens take it as the class.
    @Binds
    fun bindTmdbRepository(repository: TmdbRepositoryImpl): TmdbRepository
}

/**
 * The repositories for code that Hilt does not construct (the data layer's tests reach the app's
 * graph through it: an entry point declared beside the tests would not be in the app's component).
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface RepositoryEntryPoint {
    val playlistRepository: PlaylistRepository
    val channelRepository: ChannelRepository
    val tmdbRepository: TmdbRepository
    val programmeRepository: ProgrammeRepository
    val epgRepository: EPGRepository
    val playlistSyncRepository: PlaylistSyncRepositoryImpl
}
