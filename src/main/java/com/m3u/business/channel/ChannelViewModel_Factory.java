/*
 * Builds ChannelViewModel instances for a Dagger graph from six dependency providers. The
 * constructor and create() only store the providers, and nothing is resolved until get(). get()
 * pulls one value from each provider and hands them to newInstance, which calls the view-model
 * constructor. Callers that already hold the dependencies can call newInstance directly and skip
 * the providers.
 */
package com.m3u.business.channel;

import android.media.AudioManager;

import androidx.work.WorkManager;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChannelViewModel_Factory implements Factory<ChannelViewModel> {
  /**
   * The six providers are kept unresolved. Each get() queries every one of them again, so whether
   * a dependency is shared between view models depends on how its provider is scoped.
   */
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<AudioManager> audioManagerProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  public ChannelViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider, Provider<AudioManager> audioManagerProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ChannelViewModel get() {
    // Java evaluates the arguments left to right, so playlistRepositoryProvider is asked first and
    // workManagerProvider last. A provider that throws stops the build before any later provider
    // is consulted. The six argument types are all distinct, so a reordering against the
    // constructor fails to compile instead of silently swapping values.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), playerManagerProvider.get(), audioManagerProvider.get(), programmeRepositoryProvider.get(), workManagerProvider.get());
  }

  public static ChannelViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider, Provider<AudioManager> audioManagerProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<WorkManager> workManagerProvider) {
    // No provider is queried here, so create() does nothing but assign the six fields.
    return new ChannelViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, playerManagerProvider, audioManagerProvider, programmeRepositoryProvider, workManagerProvider);
  }

  public static ChannelViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, PlayerManager playerManager,
      AudioManager audioManager, ProgrammeRepository programmeRepository,
      WorkManager workManager) {
    return new ChannelViewModel(playlistRepository, channelRepository, playerManager, audioManager, programmeRepository, workManager);
  }
}
