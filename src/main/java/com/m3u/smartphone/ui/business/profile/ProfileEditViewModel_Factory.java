/*
 * Builds ProfileEditViewModel instances for Dagger from one provider per repository the view model
 * needs. Each get call asks both providers for a value and passes the results to newInstance.
 * Whether the repositories are shared or fresh is decided by the providers, not here.
 */
package com.m3u.smartphone.ui.business.profile;

import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileEditViewModel_Factory implements Factory<ProfileEditViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileEditViewModel_Factory(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileEditViewModel get() {
    // The providers are queried in constructor-argument order: the playlist repository first, then
    // the profile repository.
    return newInstance(playlistRepositoryProvider.get(), profileRepositoryProvider.get());
  }

  public static ProfileEditViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileEditViewModel_Factory(playlistRepositoryProvider, profileRepositoryProvider);
  }

  /**
   * Static, so a caller that already holds both repositories can build the view model without
   * creating a factory.
   */
  public static ProfileEditViewModel newInstance(PlaylistRepository playlistRepository,
      ProfileRepository profileRepository) {
    return new ProfileEditViewModel(playlistRepository, profileRepository);
  }
}
