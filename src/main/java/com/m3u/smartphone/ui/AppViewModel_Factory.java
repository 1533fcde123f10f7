/*
 * Builds AppViewModel instances for Dagger from five dependency providers held by the factory. The
 * constructor or the static create method only stores the providers. get then asks each provider
 * for a value and passes the five results, in constructor order, to newInstance, which calls the
 * AppViewModel constructor. Providers are read on every get call, so whether the repositories or
 * the settings store are shared between view models depends on how those providers are scoped, not
 * on this class.
 */
package com.m3u.smartphone.ui;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Suppresses the unchecked and raw type warnings raised by the generic Provider fields and their
 * use.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public AppViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppViewModel get() {
    // Each call pulls fresh values from all five providers in the order playlist, channel,
    // profile, work manager, settings. A provider that throws stops construction before the view
    // model exists.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), profileRepositoryProvider.get(), workManagerProvider.get(), settingsProvider.get());
  }

  public static AppViewModel_Factory create(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new AppViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, profileRepositoryProvider, workManagerProvider, settingsProvider);
  }

  public static AppViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, ProfileRepository profileRepository,
      WorkManager workManager, DataStore<Preferences> settings) {
    return new AppViewModel(playlistRepository, channelRepository, profileRepository, workManager, settings);
  }
}
