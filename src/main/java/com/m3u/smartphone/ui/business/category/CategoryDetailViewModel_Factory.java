/*
 * Builds CategoryDetailViewModel for Dagger from a channel repository provider and a TMDB
 * repository provider. get reads both providers and hands the values to newInstance, which calls
 * the view model constructor. create and the public constructor only store the providers, so no
 * dependency is resolved until get runs.
 */
package com.m3u.smartphone.ui.business.category;

import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoryDetailViewModel_Factory implements Factory<CategoryDetailViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  public CategoryDetailViewModel_Factory(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
  }

  @Override
  public CategoryDetailViewModel get() {
    // The channel repository is requested before the TMDB repository, and each get call requests
    // both again instead of reusing earlier values.
    return newInstance(channelRepositoryProvider.get(), tmdbRepositoryProvider.get());
  }

  public static CategoryDetailViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider) {
    return new CategoryDetailViewModel_Factory(channelRepositoryProvider, tmdbRepositoryProvider);
  }

  public static CategoryDetailViewModel newInstance(ChannelRepository channelRepository,
      TmdbRepository tmdbRepository) {
    return new CategoryDetailViewModel(channelRepository, tmdbRepository);
  }
}
