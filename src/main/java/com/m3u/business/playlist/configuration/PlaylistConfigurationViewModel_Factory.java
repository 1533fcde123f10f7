/*
 * Supplies PlaylistConfigurationViewModel instances by pairing five providers with a constructor
 * call: the playlist and programme repositories, the Xtream parser, WorkManager and the saved
 * state handle. The providers are stored at construction and called only in get(), which forwards
 * their results to newInstance. Each get() yields a fresh view model.
 */
package com.m3u.business.playlist.configuration;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;

import com.m3u.data.parser.xtream.XtreamParser;
import com.m3u.data.repository.playlist.PlaylistRepository;
import com.m3u.data.repository.programme.ProgrammeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaylistConfigurationViewModel_Factory implements Factory<PlaylistConfigurationViewModel> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private final Provider<ProgrammeRepository> programmeRepositoryProvider;

  private final Provider<XtreamParser> xtreamParserProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Unlike in the playlist view model, the saved state handle comes last in this constructor, and
   * the field order mirrors that.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PlaylistConfigurationViewModel_Factory(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<XtreamParser> xtreamParserProvider, Provider<WorkManager> workManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
    this.programmeRepositoryProvider = programmeRepositoryProvider;
    this.xtreamParserProvider = xtreamParserProvider;
    this.workManagerProvider = workManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PlaylistConfigurationViewModel get() {
    // Resolves the five providers in declared order and constructs through newInstance. A failure
    // in an earlier provider prevents the later ones from being called.
    return newInstance(playlistRepositoryProvider.get(), programmeRepositoryProvider.get(), xtreamParserProvider.get(), workManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static PlaylistConfigurationViewModel_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider,
      Provider<ProgrammeRepository> programmeRepositoryProvider,
      Provider<XtreamParser> xtreamParserProvider, Provider<WorkManager> workManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PlaylistConfigurationViewModel_Factory(playlistRepositoryProvider, programmeRepositoryProvider, xtreamParserProvider, workManagerProvider, savedStateHandleProvider);
  }

  /**
   * Skips the providers entirely. get() relies on it, so both paths share one constructor call.
   */
  public static PlaylistConfigurationViewModel newInstance(PlaylistRepository playlistRepository,
      ProgrammeRepository programmeRepository, XtreamParser xtreamParser,
      WorkManager workManager, SavedStateHandle savedStateHandle) {
    return new PlaylistConfigurationViewModel(playlistRepository, programmeRepository, xtreamParser, workManager, savedStateHandle);
  }
}
