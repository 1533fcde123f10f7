/*
 * Builds PlaylistRepositoryImpl for Dagger from ten providers: the playlist, channel and programme
 * DAOs, an OkHttpClient, the M3U and Xtream parsers, the Xtream API, WorkManager, an Android
 * Context and a preferences DataStore. The constructor and create() only capture the providers, so
 * nothing is resolved when the factory is built. get() resolves all ten in declaration order and
 * passes them to newInstance, which is the single call site of the repository constructor.
 */
package com.m3u.data.repository.playlist;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.work.WorkManager;

import com.m3u.data.api.XtreamApi;
import com.m3u.data.database.dao.ChannelDao;
import com.m3u.data.database.dao.PlaylistDao;
import com.m3u.data.database.dao.ProgrammeDao;
import com.m3u.data.parser.m3u.M3UParser;
import com.m3u.data.parser.xtream.XtreamParser;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PlaylistRepositoryImpl_Factory implements Factory<PlaylistRepositoryImpl> {
  /**
   * Each provider is kept rather than its value, deferring construction of database, network and
   * parser objects until a repository is requested.
   */
  private final Provider<PlaylistDao> playlistDaoProvider;

  private final Provider<ChannelDao> channelDaoProvider;

  private final Provider<ProgrammeDao> programmeDaoProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<M3UParser> m3uParserProvider;

  private final Provider<XtreamParser> xtreamParserProvider;

  private final Provider<XtreamApi> xtreamApiProvider;

  private final Provider<WorkManager> workManagerProvider;

  /**
   * Context comes through a provider like any other dependency; which Context it yields is decided
   * by its binding, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DataStore<Preferences>> settingsProvider;

  public PlaylistRepositoryImpl_Factory(Provider<PlaylistDao> playlistDaoProvider,
      Provider<ChannelDao> channelDaoProvider, Provider<ProgrammeDao> programmeDaoProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<M3UParser> m3uParserProvider,
      Provider<XtreamParser> xtreamParserProvider, Provider<XtreamApi> xtreamApiProvider,
      Provider<WorkManager> workManagerProvider, Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    this.playlistDaoProvider = playlistDaoProvider;
    this.channelDaoProvider = channelDaoProvider;
    this.programmeDaoProvider = programmeDaoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.m3uParserProvider = m3uParserProvider;
    this.xtreamParserProvider = xtreamParserProvider;
    this.xtreamApiProvider = xtreamApiProvider;
    this.workManagerProvider = workManagerProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PlaylistRepositoryImpl get() {
    // One call yields one new repository; calling get() twice resolves every provider twice, so
    // reuse of DAOs, clients or parsers across repositories depends entirely on the providers' own
    // scoping.
    return newInstance(playlistDaoProvider.get(), channelDaoProvider.get(), programmeDaoProvider.get(), okHttpClientProvider.get(), m3uParserProvider.get(), xtreamParserProvider.get(), xtreamApiProvider.get(), workManagerProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  /**
   * Static entry point for wiring code; it allocates a fresh factory on each call rather than
   * caching one, unlike the argument-free KeyModule factory, which hands out a shared singleton.
   */
  public static PlaylistRepositoryImpl_Factory create(
      Provider<PlaylistDao> playlistDaoProvider, Provider<ChannelDao> channelDaoProvider,
      Provider<ProgrammeDao> programmeDaoProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<M3UParser> m3uParserProvider, Provider<XtreamParser> xtreamParserProvider,
      Provider<XtreamApi> xtreamApiProvider, Provider<WorkManager> workManagerProvider,
      Provider<Context> contextProvider,
      Provider<DataStore<Preferences>> settingsProvider) {
    return new PlaylistRepositoryImpl_Factory(playlistDaoProvider, channelDaoProvider, programmeDaoProvider, okHttpClientProvider, m3uParserProvider, xtreamParserProvider, xtreamApiProvider, workManagerProvider, contextProvider, settingsProvider);
  }

  /**
   * Direct construction path for callers that already hold all ten dependencies; argument order
   * must stay aligned with the repository constructor whenever its parameters change.
   */
  public static PlaylistRepositoryImpl newInstance(PlaylistDao playlistDao, ChannelDao channelDao,
      ProgrammeDao programmeDao, OkHttpClient okHttpClient, M3UParser m3uParser,
      XtreamParser xtreamParser, XtreamApi xtreamApi, WorkManager workManager, Context context,
      DataStore<Preferences> settings) {
    return new PlaylistRepositoryImpl(playlistDao, channelDao, programmeDao, okHttpClient, m3uParser, xtreamParser, xtreamApi, workManager, context, settings);
  }
}
