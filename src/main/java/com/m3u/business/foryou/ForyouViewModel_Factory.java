/*
 * Builds ForyouViewModel instances from nine providers: the playlist, channel, profile, programme
 * and TMDB repositories, the favorite DAO, the player manager, a Preferences DataStore and
 * WorkManager. The constructor and create() only store the providers. get() resolves each one and
 * passes the nine values to newInstance, which calls the view-model constructor. Dependencies are
 * therefore looked up when a view model is created, not when the factory is built, and newInstance
 * can also be called directly with objects that are already resolved.
 */
package com.m3u.business.foryou;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.database.dao.FavoriteDao;
import com.m3u.data.repository.channel.ChannelRepository;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.profile.ProfileRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;
import com.m3u.data.repository.tmdb.TmdbRepository;
import com.m3u.data.service.PlayerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForyouViewModel_Factory implements Factory<ForyouViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Unlike the other data dependencies, this one is a DAO rather than a repository, taken from the
   * data layer's database package.
   */
  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<PlayerManager> playerManagerProvider;

  private final Provider<TmdbRepository> tmdbRepositoryProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * The parameters must stay in the same order as the fields they fill and the arguments get()
   * forwards. All nine types differ, so a mismatch is a compile error.
   */
  public ForyouViewModel_Factory(Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.tmdbRepositoryProvider = tmdbRepositoryProvider;
    this.settingsProvider = settingsProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ForyouViewModel get() {
    // The providers are queried left to right, once each, and a new view model is returned every
    // time. If a provider throws, the later providers are not consulted and no view model is
    // built.
    return newInstance(playlistRepositoryProvider.get(), channelRepositoryProvider.get(), profileRepositoryProvider.get(), favoriteDaoProvider.get(), programmeRepositoryProvider.get(), playerManagerProvider.get(), tmdbRepositoryProvider.get(), settingsProvider.get(), workManagerProvider.get());
  }

  public static ForyouViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<PlayerManager> playerManagerProvider,
      Provider<TmdbRepository> tmdbRepositoryProvider,
      Provider<DataStore<Preferences>> settingsProvider,
      Provider<WorkManager> workManagerProvider) {
    // This wraps the providers without calling any of them.
    return new ForyouViewModel_Factory(playlistRepositoryProvider, channelRepositoryProvider, profileRepositoryProvider, favoriteDaoProvider, programmeRepositoryProvider, playerManagerProvider, tmdbRepositoryProvider, settingsProvider, workManagerProvider);
  }

  public static ForyouViewModel newInstance(PlaylistRepository playlistRepository,
      ChannelRepository channelRepository, ProfileRepository profileRepository,
      FavoriteDao favoriteDao, ProgrammeRepository programmeRepository,
      PlayerManager playerManager, TmdbRepository tmdbRepository, DataStore<Preferences> settings,
      WorkManager workManager) {
    // The nine arguments are passed through unchanged, in constructor order.
    return new ForyouViewModel(playlistRepository, channelRepository, profileRepository, favoriteDao, programmeRepository, playerManager, tmdbRepository, settings, workManager);
  }
}
