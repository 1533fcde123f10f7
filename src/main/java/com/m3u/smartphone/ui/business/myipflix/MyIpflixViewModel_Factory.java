/*
 * Builds MyIpflixViewModel objects for Dagger from six providers: channels, pinned channels, movie
 * lists, favorites, TMDB data and a preferences DataStore. The constructor or create only keeps
 * the provider references, which never change afterwards. Each get resolves all six providers in
 * declaration order and hands the values to newInstance, which calls the view model's constructor.
 * A view model is created only through get or newInstance.
 */
package com.m3u.smartphone.ui.business.myipflix;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.database.dao.MovieListDao;
import com.m3u.data.database.dao.PinnedChannelDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MyIpflixViewModel_Factory implements Factory<MyIpflixViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PinnedChannelDao> pinnedChannelDaoProvider;

  private final Provider<MovieListDao> movieListDaoProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public MyIpflixViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PinnedChannelDao> pinnedChannelDaoProvider,
      Provider<MovieListDao> movieListDaoProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.pinnedChannelDaoProvider = pinnedChannelDaoProvider;
    this.movieListDaoProvider = movieListDaoProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MyIpflixViewModel get() {
    // Every provider is asked again on each call, so a new view model receives whatever each
    // provider yields at that moment. The order of arguments here must match newInstance's
    // parameters exactly, or two dependencies of the same type would be swapped.
    return newInstance(channelRepositoryProvider.get(), pinnedChannelDaoProvider.get(), movieListDaoProvider.get(), favoriteDaoProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same six providers in the same order.
   */
  public static MyIpflixViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PinnedChannelDao> pinnedChannelDaoProvider,
      Provider<MovieListDao> movieListDaoProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new MyIpflixViewModel_Factory(channelRepositoryProvider, pinnedChannelDaoProvider, movieListDaoProvider, favoriteDaoProvider, tmdbRepositoryProvider, settingsProvider);
  }

  /**
   * Creates the view model from dependencies that are already resolved, bypassing the providers
   * entirely.
   */
  public static MyIpflixViewModel newInstance(ChannelRepository channelRepository,
      PinnedChannelDao pinnedChannelDao, MovieListDao movieListDao, FavoriteDao favoriteDao,
      TmdbRepository tmdbRepository, DataStore<Preferences> settings) {
    return new MyIpflixViewModel(channelRepository, pinnedChannelDao, movieListDao, favoriteDao, tmdbRepository, settings);
  }
}
