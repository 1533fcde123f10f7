/*
 * Builds LatestAddedViewModel for Dagger from a channel repository provider and a SavedStateHandle
 * provider. get resolves both and calls newInstance, which forwards them to the view model
 * constructor. The handle is requested on every get call, so each view model gets whatever handle
 * its provider yields at that time.
 */
package com.m3u.smartphone.ui.business.latest;

import androidx.lifecycle.SavedStateHandle;

import com.m3u.data.repository.channel.ChannelRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LatestAddedViewModel_Factory implements Factory<LatestAddedViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LatestAddedViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LatestAddedViewModel get() {
    // The channel repository is resolved before the saved state handle. A failure in either
    // provider prevents the view model from being created.
    return newInstance(channelRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LatestAddedViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LatestAddedViewModel_Factory(channelRepositoryProvider, savedStateHandleProvider);
  }

  public static LatestAddedViewModel newInstance(ChannelRepository channelRepository,
      SavedStateHandle savedStateHandle) {
    return new LatestAddedViewModel(channelRepository, savedStateHandle);
  }
}
