/*
 * Builds SmartphoneViewModel instances for Dagger from a single channel repository provider. Each
 * get call fetches a repository from the provider and hands it to newInstance.
 */
package com.m3u.smartphone.ui.common;

import com.m3u.data.repository.channel.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartphoneViewModel_Factory implements Factory<SmartphoneViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public SmartphoneViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public SmartphoneViewModel get() {
    return newInstance(channelRepositoryProvider.get());
  }

  public static SmartphoneViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new SmartphoneViewModel_Factory(channelRepositoryProvider);
  }

  /**
   * A static constructor wrapper, usable directly when a ChannelRepository is already at hand.
   */
  public static SmartphoneViewModel newInstance(ChannelRepository channelRepository) {
    return new SmartphoneViewModel(channelRepository);
  }
}
