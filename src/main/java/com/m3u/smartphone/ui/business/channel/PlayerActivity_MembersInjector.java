/*
 * Fills the channel and playlist repository fields of an already existing PlayerActivity instead
 * of passing them to a constructor. injectMembers reads each provider once and delegates to the
 * two static setters. Those setters assign directly to the activity's fields and can also be
 * called with values that are already resolved.
 */
package com.m3u.smartphone.ui.business.channel;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  public PlayerActivity_MembersInjector(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new PlayerActivity_MembersInjector(channelRepositoryProvider, playlistRepositoryProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // Fields are set in a fixed order, channel repository first. If the playlist provider throws,
    // the channel repository field stays assigned.
    injectChannelRepository(instance, channelRepositoryProvider.get());
    injectPlaylistRepository(instance, playlistRepositoryProvider.get());
  }

  public static void injectChannelRepository(PlayerActivity instance,
      ChannelRepository channelRepository) {
    // Writes straight to the field, so that field must not be private and must be visible from
    // this package.
    instance.channelRepository = channelRepository;
  }

  public static void injectPlaylistRepository(PlayerActivity instance,
      PlaylistRepository playlistRepository) {
    instance.playlistRepository = playlistRepository;
  }
}
