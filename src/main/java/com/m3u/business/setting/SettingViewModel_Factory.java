/*
 * Builds SettingViewModel instances for Dagger from six providers: playlist and channel
 * repositories, WorkManager, a preferences DataStore, a Messager and a Publisher. Construction
 * only stores the providers, so no dependency is created until get() runs. Each get() resolves
 * every provider once, in declaration order, and passes the values to newInstance, the one place
 * that invokes the SettingViewModel constructor. create() wraps a provider set in a new factory.
 */
package com.m3u.business.setting;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.core.architecture.Publisher;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.service.Messager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  /**
   * Held unresolved; each get() call asks every provider for a value afresh.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<Messager> messagerProvider;

  private final Provider<Publisher> publisherProvider;

  public SettingViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider, Provider<Messager> messagerProvider,
      Provider<Publisher> publisherProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsProvider = settingsProvider;
    this.messagerProvider = messagerProvider;
    this.publisherProvider = publisherProvider;
  }

  @Override
  public SettingViewModel get() {
    // Returns a new view model per call; whether dependencies are shared between view models
    // depends on how each provider is scoped, not on this factory.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), workManagerProvider.get(), settingsProvider.get(), messagerProvider.get(), publisherProvider.get());
  }

  public static SettingViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<WorkManager> workManagerProvider, Provider<DataStore<Preferences>> settingsProvider,
      Provider<Messager> messagerProvider, Provider<Publisher> publisherProvider) {
    return new SettingViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, workManagerProvider, settingsProvider, messagerProvider, publisherProvider);
  }

  /**
   * Lets callers with already-resolved dependencies construct the view model directly; parameter
   * order matches the constructor call below.
   */
  public static SettingViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, WorkManager workManager,
      DataStore<Preferences> settings, Messager messager, Publisher publisher) {
    return new SettingViewModel(playlistRepository, channelRepository, workManager, settings, messager, publisher);
  }
}
