/*
 * Builds MovieDetailViewModel instances for dependency injection by holding one Provider for each
 * constructor dependency. get() resolves all seven providers and passes the results to
 * newInstance, which calls the constructor. create() and the public constructor only store the
 * providers, so nothing is resolved until get() runs, and each get() call produces a separate view
 * model.
 */
package com.m3u.business.movie;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;

import com.m3u.data.api.TmdbApi;
import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.database.dao.MovieListDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MovieDetailViewModel_Factory implements Factory<MovieDetailViewModel> {
  /**
   * Providers are kept rather than values, so each dependency is looked up again on every get()
   * call. Whether the same object comes back each time depends on how that provider is scoped.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TmdbApi> tmdbApiProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<MovieListDao> movieListDaoProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MovieDetailViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<TmdbApi> tmdbApiProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<MovieListDao> movieListDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Stores the providers without checking them. A null provider fails with a
    // NullPointerException only when get() dereferences it.
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.tmdbApiProvider = tmdbApiProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.movieListDaoProvider = movieListDaoProvider;
    this.settingsProvider = settingsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MovieDetailViewModel get() {
    // Resolves the providers left to right in the constructor's parameter order. A provider that
    // throws stops construction before the later providers are called.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), tmdbApiProvider.get(), favoriteDaoProvider.get(), movieListDaoProvider.get(), settingsProvider.get(), savedStateHandleProvider.get());
  }

  public static MovieDetailViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<TmdbApi> tmdbApiProvider,
      Provider<FavoriteDao> favoriteDaoProvider, Provider<MovieListDao> movieListDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MovieDetailViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, tmdbApiProvider, favoriteDaoProvider, movieListDaoProvider, settingsProvider, savedStateHandleProvider);
  }

  /**
   * Constructs directly from values that are already resolved, skipping the providers. get()
   * delegates here, so both paths share one constructor call.
   */
  public static MovieDetailViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, TmdbApi tmdbApi, FavoriteDao favoriteDao,
      MovieListDao movieListDao, DataStore<Preferences> settings,
      SavedStateHandle savedStateHandle) {
    return new MovieDetailViewModel(playlistRepository, channelRepository, tmdbApi, favoriteDao, movieListDao, settings, savedStateHandle);
  }
}
