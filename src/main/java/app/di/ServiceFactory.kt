/*
 * Builds every AppComponent binding in one when over the provider id, casting the Any from other
 * component fields to the type each constructor needs. Shared dependencies come only through the
 * component's caching providers, so the logger, both OkHttp clients and both Room databases are
 * single instances per component. Helpers such as PlaylistParser, HttpFetcher, ContentParser and
 * PlayerPreferences are made new on each branch call. Build order follows demand: asking for one
 * id recursively triggers every id it reads. An unknown id ends in an AssertionError.
 */
package app.di

import android.app.NotificationManager
import android.media.AudioManager
import android.net.nsd.NsdManager

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.room.Room
import androidx.work.WorkManager

import app.api.ApiService
import app.api.AppHostnameVerifier
import app.api.PanelApi
import app.api.TvClient
import app.prefs.AuthSettings
import app.channel.ChannelRepository
import app.channel.ChannelRepositoryImpl
import app.content.ContentParser
import app.coroutines.AppDispatchers
import app.database.BuilderCallback
import app.database.M3UMigrations
import app.epg2.EpgRepository
import app.fetch.HttpFetcher
import app.logging.Logger
import app.logging.DispatchLogger
import app.logging.PublisherLogger
import app.media.playback.AuthProvider
import app.media.playback.DavListingParser
import app.media.playback.Messager
import app.media.playback.PackageInfoProvider
import app.media.playback.PlayerManager
import app.media.playback.SharedFlowHolder
import app.network.converter.ResponseConverterFactory
import app.network.interceptor.RequestInterceptor
import app.network.logging.LoggingInterceptor
import app.network.ssl.SslContextProvider
import app.network.ssl.TrustManagerProvider
import app.parser.PlaylistParser
import app.player.PlayerPreferences
import app.playlist.PlaylistSyncRepository
import app.playlist.PlaylistSyncRepositoryImpl
import app.playlist.WebdavFileSource
import app.playlist.repository.PlaylistDao
import app.playlist.repository.PlaylistRepository
import app.playlist.repository.ProgramDao
import app.playlist.repository.WebdavAccountDao
import app.provider.ProviderRepository

import com.m3u.data.database.M3UDatabase
import com.m3u.data.database.StbDatabase

import dagger.internal.Preconditions
import dagger.internal.Provider

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

import tv.CastRepository
import app.nsd.NsdSession
import tv.routes.PlaylistRoutes
import tv.routes.RemoteRoutes
import tv.routes.SayHelloRoutes
import tv.routing.RoutingConfig
import tv.routing.RoutingConfigImpl

// Builds the binding with the given id on request of the component.
class ServiceFactory(
    val component: AppComponent,
    val providerId: Int,
) : Provider<Any> {
    /**
     * Each call creates a new object. Caching comes only from the DoubleCheck or SingleCheck
     * wrapper in AppComponent, so calling get() directly on a ServiceFactory skips the
     * single-instance rule.
     */
    override fun get(): Any {
        val graph = component
        return when (providerId) {
            // This check, like the others below, throws a NullPointerException when the module
            // returns null, instead of passing null into a constructor.
            0 -> AuthSettings(Preconditions.checkNotNullFromProvides(graph.module.provideContext()))
            1 -> Messager(AppDispatchers.coroutineDispatcher())
            // Ids 2, 16, 19 and 20 each return a SwitchingFactory tied to this factory, with
            // indexes 0 to 3.
            2 -> SwitchingFactory(this, 0)
            // Reads both databases. The M3UDatabase repository and DAOs come through ids 4, 6 and
            // 7. The StbDatabase repository, playlist DAO and program DAO come straight off the
            // cached StbDatabase. The shared logger and okHttpClient are passed in, along with a
            // new PlaylistParser and HttpFetcher.
            3 -> PlaylistSyncRepositoryImpl(
                graph.m3uPlaylistRepository.get() as PlaylistRepository,
                graph.m3uPlaylistDao.get() as PlaylistDao,
                graph.m3uProgramDao.get() as ProgramDao,
                Preconditions.checkNotNullFromProvides((graph.stbDatabase.get() as StbDatabase).playlistRepository()),
                graph.getStbCategoryDao(),
                Preconditions.checkNotNullFromProvides((graph.stbDatabase.get() as StbDatabase).programDao()),
                graph.logger.get() as Logger,
                graph.okHttpClient.get() as OkHttpClient,
                PlaylistParser(AppDispatchers.coroutineDispatcher(), graph.logger.get() as Logger),
                HttpFetcher(
                    AppDispatchers.coroutineDispatcher(),
                    graph.okHttpClient.get() as OkHttpClient,
                    graph.logger.get() as Logger,
                ),
                graph.preferences.get() as AuthSettings,
                graph.workManager.get() as WorkManager,
                graph.apiService.get() as ApiService,
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
                AppDispatchers.coroutineDispatcher(),
            )
            // Ids 4, 6, 7, 39 and 41 each pull a DAO or repository from the one cached
            // M3UDatabase. Whichever runs first opens the database through id 5.
            4 -> Preconditions.checkNotNullFromProvides((graph.m3uDatabase.get() as M3UDatabase).playlistRepository())
            // Room applies the registered migrations V1 to V4 where they cover the stored schema
            // version. When no migration path exists, fallbackToDestructiveMigration makes Room
            // drop and recreate the tables, losing stored rows.
            5 -> Room.databaseBuilder(
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
                M3UDatabase::class.java,
                "m3u-database",
            )
                .fallbackToDestructiveMigration()
                .addCallback(BuilderCallback())
                .addMigrations(M3UMigrations.V1)
                .addMigrations(M3UMigrations.V2)
                .addMigrations(M3UMigrations.V3)
                .addMigrations(M3UMigrations.V4)
                .build()
            6 -> Preconditions.checkNotNullFromProvides((graph.m3uDatabase.get() as M3UDatabase).playlistDao())
            7 -> Preconditions.checkNotNullFromProvides((graph.m3uDatabase.get() as M3UDatabase).programDao())
            // No migrations are registered for this database, so any schema version change clears
            // it through the destructive fallback.
            8 -> Room.databaseBuilder(
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
                StbDatabase::class.java,
                "stb-database",
            )
                .fallbackToDestructiveMigration()
                .build()
            // The logger needs the application holder (id 10), so the first logger request also
            // wraps the module's Application.
            9 -> DispatchLogger(graph.applicationHolder.get() as ApplicationHolder)
            10 -> ApplicationHolder(Preconditions.checkNotNullFromProvides(graph.module.provideApplication()))
            // newBuilder keeps id 12's timeouts, authenticator, interceptors and connection pool,
            // and this adds one more RequestInterceptor after them. The SSL socket factory and
            // hostname verifier are set again. The Context check's result is discarded; it only
            // enforces a non-null context.
            11 -> {
                Preconditions.checkNotNullFromProvides(graph.module.provideContext())
                val okhttpClient = graph.baseHttpClient.get() as OkHttpClient
                okhttpClient.newBuilder()
                    .addInterceptor(RequestInterceptor(1))
                    .sslSocketFactory(
                        SslContextProvider.sslContext.value.socketFactory,
                        TrustManagerProvider.trustManager.value,
                    )
                    .hostnameVerifier(AppHostnameVerifier())
                    .build()
            }
            // The base client has 900-second connect, read and write timeouts and answers
            // authentication challenges through java.net.Authenticator. OkHttp runs application
            // interceptors in the order added, so the RequestInterceptor sees each request before
            // the LoggingInterceptor.
            12 -> {
                val logger = graph.logger.get() as Logger
                OkHttpClient.Builder()
                    .connectTimeout(900L, TimeUnit.SECONDS)
                    .readTimeout(900L, TimeUnit.SECONDS)
                    .writeTimeout(900L, TimeUnit.SECONDS)
                    .authenticator(Authenticator.JAVA_NET_AUTHENTICATOR)
                    .addInterceptor(RequestInterceptor(2))
                    .addInterceptor(LoggingInterceptor(logger))
                    .sslSocketFactory(
                        SslContextProvider.sslContext.value.socketFactory,
                        TrustManagerProvider.trustManager.value,
                    )
                    .hostnameVerifier(AppHostnameVerifier())
                    .build()
            }
            // WorkManager.getInstance returns the process-wide instance, so caching it here never
            // creates a second WorkManager.
            13 -> WorkManager.getInstance(Preconditions.checkNotNullFromProvides(graph.module.provideContext()))
            // Uses okHttpClient (id 11), not the base client, so ApiService calls pass through
            // both RequestInterceptors and the LoggingInterceptor.
            14 -> {
                val okHttpClient = graph.okHttpClient.get() as OkHttpClient
                Retrofit.Builder()
                    .baseUrl("https://api.service.example/")
                    .client(okHttpClient)
                    .addConverterFactory(ResponseConverterFactory(2))
                    .build()
                    .create(ApiService::class.java)
            }
            // System services here and in ids 29 and 38 are looked up by their Context name string
            // and cast to a non-null type. A null result therefore throws at the cast.
            15 -> Preconditions.checkNotNullFromProvides(graph.module.provideContext())
                .getSystemService("notification") as NotificationManager
            16 -> SwitchingFactory(this, 1)
            17 -> ProviderRepository(
                graph.m3uPlaylistRepository.get() as PlaylistRepository,
                graph.m3uPlaylistDao.get() as PlaylistDao,
                graph.m3uProgramDao.get() as ProgramDao,
                ContentParser(AppDispatchers.coroutineDispatcher(), graph.logger.get() as Logger),
                graph.okHttpClient.get() as OkHttpClient,
                AppDispatchers.coroutineDispatcher(),
                graph.logger.get() as Logger,
            )
            18 -> ChannelRepositoryImpl(
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
                graph.logger.get() as Logger,
                AppDispatchers.coroutineDispatcher(),
            )
            19 -> SwitchingFactory(this, 2)
            20 -> SwitchingFactory(this, 3)
            21 -> PackageInfoProvider(Preconditions.checkNotNullFromProvides(graph.module.provideContext()))
            22 -> PublisherLogger(
                graph.messager.get() as Messager,
                graph.logger.get() as Logger,
            )
            // Combines the M3UDatabase playlist DAO with the StbDatabase playlist DAO from
            // getStbCategoryDao.
            23 -> EpgRepository(
                graph.m3uPlaylistDao.get() as PlaylistDao,
                graph.getStbCategoryDao(),
                graph.m3uPlaylistRepository.get() as PlaylistRepository,
                graph.preferences.get() as AuthSettings,
                graph.apiService.get() as ApiService,
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
                AppDispatchers.coroutineDispatcher(),
                graph.logger.get() as Logger,
            )
            // Takes baseHttpClient, so its requests skip the extra RequestInterceptor that id 11
            // adds. It also pulls ids 3, 23 and 25, so its first build can open both databases and
            // the download cache. PlayerPreferences is created new each time and given the cached
            // AuthSettings.
            24 -> PlayerManager(
                Preconditions.checkNotNullFromProvides(Dispatchers.Main),
                AppDispatchers.coroutineDispatcher(),
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
                graph.baseHttpClient.get() as OkHttpClient,
                graph.preferences.get() as AuthSettings,
                graph.playlistSyncRepository.get() as PlaylistSyncRepository,
                graph.epgRepository.get() as EpgRepository,
                graph.downloadCache.get() as Cache,
                PlayerPreferences().apply { this.preferences = graph.preferences.get() as AuthSettings },
                graph.applicationHolder.get() as ApplicationHolder,
                graph.logger.get() as Logger,
            )
            25 -> {
                val context = Preconditions.checkNotNullFromProvides(graph.module.provideContext())
                val databaseProvider = graph.exoDatabaseProvider.get() as StandaloneDatabaseProvider
                // Falls back to internal storage when no external files directory is available.
                val directory = context.getExternalFilesDir(null) ?: context.filesDir
                // A SimpleCache locks its folder, so only one instance per directory may exist in
                // the process. The DoubleCheck on downloadCache limits this branch to one run per
                // component. NoOpCacheEvictor never removes entries, so the downloads folder grows
                // until content is removed explicitly.
                SimpleCache(File(directory, "downloads"), NoOpCacheEvictor(), databaseProvider)
            }
            26 -> StandaloneDatabaseProvider(Preconditions.checkNotNullFromProvides(graph.module.provideContext()))
            // The first build fans out. Id 28 needs the NsdManager (id 29). Id 30 needs the three
            // route sets (ids 31 to 33, with 33 pulling the SharedFlowHolder from id 34). Id 35
            // needs the Retrofit builder from id 36.
            27 -> CastRepository(
                graph.nsdSession.get() as NsdSession,
                graph.routingConfig.get() as RoutingConfig,
                graph.tvClient.get() as TvClient,
                graph.logger.get() as Logger,
                graph.preferences.get() as AuthSettings,
                graph.applicationHolder.get() as ApplicationHolder,
                AppDispatchers.coroutineDispatcher(),
            )
            28 -> NsdSession(
                graph.nsdManager.get() as NsdManager,
                graph.logger.get() as Logger,
                AppDispatchers.coroutineDispatcher(),
            )
            29 -> Preconditions.checkNotNullFromProvides(graph.module.provideContext())
                .getSystemService("servicediscovery") as NsdManager
            30 -> RoutingConfigImpl(
                graph.sayHelloRoutes.get() as SayHelloRoutes,
                graph.playlistRoutes.get() as PlaylistRoutes,
                graph.remoteRoutes.get() as RemoteRoutes,
            )
            // Its Logger slot receives publisherLogger (id 22), built from messager and logger,
            // not the plain logger; TvClient (id 35) is wired the same way.
            31 -> SayHelloRoutes(
                graph.applicationHolder.get() as ApplicationHolder,
                graph.publisherLogger.get() as Logger,
                graph.channelRepository.get() as ChannelRepository,
            )
            32 -> PlaylistRoutes(
                graph.workManager.get() as WorkManager,
                graph.preferences.get() as AuthSettings,
                graph.playlistSyncRepository.get() as PlaylistSyncRepository,
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
            )
            33 -> RemoteRoutes(
                graph.logger.get() as Logger,
                graph.sharedFlowHolder.get() as SharedFlowHolder,
            )
            34 -> SharedFlowHolder(Preconditions.checkNotNullFromProvides(Dispatchers.Main))
            35 -> TvClient(
                graph.retrofitBuilder.get() as Retrofit.Builder,
                graph.okHttpClient.get() as OkHttpClient,
                graph.publisherLogger.get() as Logger,
                graph.applicationHolder.get() as ApplicationHolder,
            )
            // Returns an unbuilt Retrofit.Builder holding the okHttpClient and a
            // kotlinx.serialization converter that ignores unknown JSON keys. Because it is
            // DoubleCheck-cached, TvClient (id 35) and PanelApi (id 37) receive the same builder
            // object. Retrofit.Builder setters change and return that same object, so the base url
            // set in id 37 stays on it.
            36 -> {
                val okHttpClient = graph.okHttpClient.get() as OkHttpClient
                val json = Json { ignoreUnknownKeys = true }
                val contentType = "application/json".toMediaType()
                Retrofit.Builder()
                    .addConverterFactory(json.asConverterFactory(contentType))
                    .client(okHttpClient)
            }
            // Sets the base url on the shared builder before creating the service.
            37 -> (graph.retrofitBuilder.get() as Retrofit.Builder)
                .baseUrl("https://panel.service.example/")
                .build()
                .create(PanelApi::class.java)
            38 -> Preconditions.checkNotNullFromProvides(graph.module.provideContext())
                .getSystemService("audio") as AudioManager
            39 -> Preconditions.checkNotNullFromProvides((graph.m3uDatabase.get() as M3UDatabase).subscriptionDao())
            // Pulls the WebDAV account DAO from the M3UDatabase (id 41) and a DavListingParser (id
            // 42), whose instance is cached per component.
            40 -> WebdavFileSource(
                graph.webdavAccountDao.get() as WebdavAccountDao,
                graph.davListingParser.get() as DavListingParser,
            )
            41 -> Preconditions.checkNotNullFromProvides((graph.m3uDatabase.get() as M3UDatabase).webdavAccountDao())
            42 -> DavListingParser()
            43 -> AuthProvider(
                Preconditions.checkNotNullFromProvides(graph.module.provideContext()),
                graph.logger.get() as Logger,
                graph.preferences.get() as AuthSettings,
            )
            else -> throw AssertionError(providerId)
        }
    }
}
