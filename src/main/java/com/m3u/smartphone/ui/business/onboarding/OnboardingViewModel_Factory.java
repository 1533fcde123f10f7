/*
 * Builds OnboardingViewModel objects for Dagger from four providers: playlists, profiles,
 * WorkManager and a preferences DataStore. The constructor or create only records the providers.
 * Each get resolves all four in a fixed order and passes them to newInstance, which invokes the
 * view model's constructor. The provider fields are final and are the only state.
 */
package com.m3u.smartphone.ui.business.onboarding;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public OnboardingViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.workManagerProvider = workManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Providers are resolved on every call rather than cached, so the sharing of dependencies
    // between view models follows each provider's scope.
    return newInstance(playlistRepositoryProvider.get(), profileRepositoryProvider.get(), workManagerProvider.get(), settingsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static OnboardingViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new OnboardingViewModel_Factory(playlistRepositoryProvider, profileRepositoryProvider, workManagerProvider, settingsProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, with no provider
   * lookup.
   */
  public static OnboardingViewModel newInstance(PlaylistRepository playlistRepository,
      ProfileRepository profileRepository, WorkManager workManager,
      DataStore<Preferences> settings) {
    return new OnboardingViewModel(playlistRepository, profileRepository, workManager, settings);
  }
}
