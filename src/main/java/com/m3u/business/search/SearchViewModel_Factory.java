/*
 * Provides SearchViewModel instances from three dependencies: the channel and playlist
 * repositories and a cache DAO for Tmdb data. The providers are stored unresolved and called only
 * in get(), which passes their values to newInstance, so each get() creates a new view model.
 */
package com.m3u.business.search;

import com.m3u.data.database.dao.TmdbCacheDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<TmdbCacheDao> tmdbCacheDaoProvider;

  public SearchViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<TmdbCacheDao> tmdbCacheDaoProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.tmdbCacheDaoProvider = tmdbCacheDaoProvider;
  }

  @Override
  public SearchViewModel get() {
    // Fetches the channel, playlist and cache dependencies in that order on every call. Nothing is
    // cached between calls inside this factory.
    return newInstance(channelRepositoryProvider.get(), playlistRepositoryProvider.get(), tmdbCacheDaoProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<TmdbCacheDao> tmdbCacheDaoProvider) {
    return new SearchViewModel_Factory(channelRepositoryProvider, playlistRepositoryProvider, tmdbCacheDaoProvider);
  }

  /**
   * Constructs the view model from values the caller already holds, bypassing the providers.
   */
  public static SearchViewModel newInstance(ChannelRepository channelRepository,
      PlaylistRepository playlistRepository, TmdbCacheDao tmdbCacheDao) {
    return new SearchViewModel(channelRepository, playlistRepository, tmdbCacheDao);
  }
}
