/*
 * Builds LiveTVViewModel objects for Dagger from five providers: channels, profiles, playlists,
 * favorites and a preferences DataStore. The constructor or create only stores the providers, and
 * nothing is resolved until get is called. Each get asks every provider for a value in a fixed
 * order and passes the results to newInstance, which calls the view model's constructor. The
 * provider references are the only state and never change after construction.
 */
package com.m3u.smartphone.ui.business.livetv;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveTVViewModel_Factory implements Factory<LiveTVViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public LiveTVViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public LiveTVViewModel get() {
    // Providers are queried on every call rather than once at construction, so whether two view
    // models share a dependency depends on how that provider is scoped. The argument order must
    // match newInstance's parameter list.
    return newInstance(channelRepositoryProvider.get(), profileRepositoryProvider.get(), playlistRepositoryProvider.get(), favoriteDaoProvider.get(), settingsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same five providers in the same order.
   */
  public static LiveTVViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new LiveTVViewModel_Factory(channelRepositoryProvider, profileRepositoryProvider, playlistRepositoryProvider, favoriteDaoProvider, settingsProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved, without going
   * through any provider.
   */
  public static LiveTVViewModel newInstance(ChannelRepository channelRepository,
      ProfileRepository profileRepository, PlaylistRepository playlistRepository,
      FavoriteDao favoriteDao, DataStore<Preferences> settings) {
    return new LiveTVViewModel(channelRepository, profileRepository, playlistRepository, favoriteDao, settings);
  }
}
