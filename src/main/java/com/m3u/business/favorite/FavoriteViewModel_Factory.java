/*
 * Builds FavoriteViewModel instances from five dependency providers: the playlist, channel and
 * media repositories, the player manager and a Preferences DataStore. The constructor and create()
 * only store the providers. get() resolves each one and passes the results to newInstance, which
 * calls the view-model constructor. Callers that already hold the dependencies can call
 * newInstance directly.
 */
package com.m3u.business.favorite;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.media.MediaRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavoriteViewModel_Factory implements Factory<FavoriteViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public FavoriteViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FavoriteViewModel get() {
    // Each get() queries all five providers in argument order and returns a new view model. Every
    // argument type is distinct, so a reordering against the constructor fails to compile instead
    // of swapping values.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), mediaRepositoryProvider.get(), playerManagerProvider.get(), settingsProvider.get());
  }

  public static FavoriteViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    // This only stores the providers; no dependency is resolved until get().
    return new FavoriteViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, mediaRepositoryProvider, playerManagerProvider, settingsProvider);
  }

  public static FavoriteViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, MediaRepository mediaRepository,
      PlayerManager playerManager, DataStore<Preferences> settings) {
    // The arguments follow the constructor's parameter order, with the Preferences DataStore
    // passed last as settings.
    return new FavoriteViewModel(playlistRepository, channelRepository, mediaRepository, playerManager, settings);
  }
}
