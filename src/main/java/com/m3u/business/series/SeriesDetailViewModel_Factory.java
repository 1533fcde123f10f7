/*
 * Builds SeriesDetailViewModel instances for Dagger from five providers: a playlist repository, a
 * channel repository, a favorites DAO, a preferences DataStore and a SavedStateHandle. The
 * constructor only stores the providers, so nothing is resolved until get() runs. get() pulls one
 * value from each provider in declaration order and hands them to newInstance, the single place
 * that calls the view model constructor. create() is the static entry point that wraps a set of
 * providers in a new factory.
 */
package com.m3u.business.series;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SeriesDetailViewModel_Factory implements Factory<SeriesDetailViewModel> {
  /**
   * Stored unresolved, so each dependency is fetched only when a view model is requested.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SeriesDetailViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.settingsProvider = settingsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SeriesDetailViewModel get() {
    // Every call resolves all five providers again and returns a new view model; argument order
    // must match the newInstance parameter list.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), favoriteDaoProvider.get(), settingsProvider.get(), savedStateHandleProvider.get());
  }

  public static SeriesDetailViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<DataStore<Preferences>> settingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SeriesDetailViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, favoriteDaoProvider, settingsProvider, savedStateHandleProvider);
  }

  /**
   * Used by get(), and usable by any caller that already holds resolved dependencies and wants to
   * skip the providers.
   */
  public static SeriesDetailViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, FavoriteDao favoriteDao, DataStore<Preferences> settings,
      SavedStateHandle savedStateHandle) {
    return new SeriesDetailViewModel(playlistRepository, channelRepository, favoriteDao, settings, savedStateHandle);
  }
}
