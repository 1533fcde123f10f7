/*
 * Creates PlaylistViewModel objects from nine injected dependencies, among them the saved state,
 * the channel, playlist, media and programme repositories, a messager, a player manager, a
 * preferences store and WorkManager. Each dependency is held as a Provider and is resolved only
 * inside get(), which hands the resolved values to newInstance and so to the constructor. create()
 * and the constructor only store providers, and every get() call builds a new view model.
 */
package com.m3u.business.playlist;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.media.MediaRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.service.Messager;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  /**
   * Listed first because the view model's constructor takes the saved state handle before the
   * repositories. The fields, create(), get() and newInstance all follow that same order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<Messager> messagerProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  /**
   * WorkManager arrives through a provider like the other dependencies, so it is fetched on each
   * get() rather than captured when the factory is built.
   */
  private final Provider<WorkManager> workManagerProvider;

  public PlaylistViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<Messager> messagerProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    // Only assignments happen here and no provider is invoked, so building the factory neither
    // touches the dependencies nor fails because of them.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.messagerProvider = messagerProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.settingsProvider = settingsProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public PlaylistViewModel get() {
    // Calls all nine providers in order on every invocation. If, for example,
    // playerManagerProvider throws, settingsProvider and workManagerProvider are never called and
    // no view model is created.
    return newInstance(savedStateHandleProvider.get(), channelRepositoryProvider.get(), playlistRepositoryProvider.get(), mediaRepositoryProvider.get(), programmeRepositoryProvider.get(), messagerProvider.get(), playerManagerProvider.get(), settingsProvider.get(), workManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same nine providers in the same order.
   */
  public static PlaylistViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<Messager> messagerProvider, Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    return new PlaylistViewModel_Factory(savedStateHandleProvider, channelRepositoryProvider, playlistRepositoryProvider, mediaRepositoryProvider, programmeRepositoryProvider, messagerProvider, playerManagerProvider, settingsProvider, workManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold the nine values; it does no lookup of
   * its own.
   */
  public static PlaylistViewModel newInstance(SavedStateHandle savedStateHandle,
      ChannelRepository channelRepository, PlaylistRepository playlistRepository,
      MediaRepository mediaRepository, ProgrammeRepository programmeRepository,
      Messager messager, PlayerManager playerManager, DataStore<Preferences> settings,
      WorkManager workManager) {
    return new PlaylistViewModel(savedStateHandle, channelRepository, playlistRepository, mediaRepository, programmeRepository, messager, playerManager, settings, workManager);
  }
}
