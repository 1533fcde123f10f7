/*
 * Builds LatestAddedMixedViewModel for Dagger from four providers: the channel and TMDB
 * repositories, the favorite DAO and the preferences DataStore passed as settings. The constructor
 * and create only store the providers. get resolves all four and passes them to newInstance, which
 * calls the view model constructor in the same argument order. newInstance can also be called
 * directly with ready values, bypassing the providers.
 */
package com.m3u.smartphone.ui.business.latest;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LatestAddedMixedViewModel_Factory implements Factory<LatestAddedMixedViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  // Holds the preferences DataStore handed to the view model as its settings argument.
  private final Provider<DataStore<Preferences>> settingsProvider;

  public LatestAddedMixedViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LatestAddedMixedViewModel get() {
    // Resolution order is channel repository, TMDB repository, favorite DAO, then settings. Every
    // get call resolves all four again, so each view model receives whatever its providers return
    // at that moment.
    return newInstance(channelRepositoryProvider.get(), tmdbRepositoryProvider.get(), favoriteDaoProvider.get(), settingsProvider.get());
  }

  public static LatestAddedMixedViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new LatestAddedMixedViewModel_Factory(channelRepositoryProvider, tmdbRepositoryProvider, favoriteDaoProvider, settingsProvider);
  }

  public static LatestAddedMixedViewModel newInstance(ChannelRepository channelRepository,
      TmdbRepository tmdbRepository, FavoriteDao favoriteDao, DataStore<Preferences> settings) {
    return new LatestAddedMixedViewModel(channelRepository, tmdbRepository, favoriteDao, settings);
  }
}
