/*
 * Holds the application-wide object graph: each field wraps a ServiceFactory with a fixed id, and
 * that factory's get() builds the binding, fetching its own dependencies back through these
 * fields. DoubleCheck fields build their value once under a lock and then always return the same
 * instance. SingleCheck fields also cache their value, but without locking. Building the component
 * creates nothing. The first get() on a field builds it and, transitively, everything it reads.
 * Ids are not in field order, so only the when branch in ServiceFactory ties a field to its value.
 */
package app.di

import app.auth.PrefsComponent
import app.component.ConnectivityComponent
import app.component.LifecycleComponent
import app.metrics.MetricsComponent
import app.notification.NotificationComponent
import app.playlist.repository.PlaylistDao
import app.scope.ScopeComponent
import app.update.UpdateComponent

import com.m3u.data.database.StbDatabase

import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.SingleCheck

/**
 * Implements the listed component interfaces, so one instance can be passed wherever any of them
 * is expected. The module supplies the Context and the Application that the factory branches read.
 */
class AppComponent(
    val module: ApplicationContextModule,
) : PrefsComponent, NotificationComponent, ComponentMarker, MetricsComponent, ScopeComponent, ConnectivityComponent, LifecycleComponent, UpdateComponent {
    val self: AppComponent get() = this

    /**
     * Each provider receives this component while the constructor is still running. That works
     * only because DoubleCheck and SingleCheck defer the factory call. If a property initializer
     * called get() on any field, the factory could read later fields that are not yet assigned.
     */
    val preferences: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 0))

    val messager: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 1))

    val m3uDatabase: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 5))

    val m3uPlaylistRepository: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 4))

    val m3uPlaylistDao: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 6))

    val m3uProgramDao: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 7))

    val stbDatabase: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 8))

    val applicationHolder: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 10))

    val logger: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 9))

    val baseHttpClient: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 12))

    /**
     * Id 11 is derived from baseHttpClient (id 12). So the first get() here also builds the logger
     * (id 9) and the application holder (id 10) that id 12 needs.
     */
    val okHttpClient: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 11))

    val workManager: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 13))

    val apiService: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 14))

    val playlistSyncRepository: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 3))

    val notificationManager: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 15))

    /**
     * SingleCheck caches the first result but takes no lock, so two threads racing on the first
     * get() may each build an instance. This holds for the four SingleCheck fields:
     * assistedFactory, scope, epgService and lifecycle.
     */
    val assistedFactory: Provider<Any> = SingleCheck.provider(ServiceFactory(this, 2))

    val providerRepository: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 17))

    val channelRepository: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 18))

    val scope: Provider<Any> = SingleCheck.provider(ServiceFactory(this, 16))

    val epgService: Provider<Any> = SingleCheck.provider(ServiceFactory(this, 19))

    val lifecycle: Provider<Any> = SingleCheck.provider(ServiceFactory(this, 20))

    val packageInfoProvider: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 21))

    val publisherLogger: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 22))

    val epgRepository: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 23))

    val exoDatabaseProvider: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 26))

    val downloadCache: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 25))

    val playerManager: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 24))

    val nsdManager: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 29))

    val nsdSession: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 28))

    val sayHelloRoutes: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 31))

    val playlistRoutes: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 32))

    val sharedFlowHolder: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 34))

    val remoteRoutes: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 33))

    val routingConfig: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 30))

    val retrofitBuilder: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 36))

    val tvClient: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 35))

    val castRepository: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 27))

    val panelApi: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 37))

    val audioManager: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 38))

    val subscriptionDao: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 39))

    val webdavAccountDao: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 41))

    val davListingParser: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 42))

    val webdavFileSource: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 40))

    val authProvider: Provider<Any> = DoubleCheck.provider(ServiceFactory(this, 43))

    /**
     * The result is not cached. Each call reads the cached StbDatabase and returns its
     * playlistDao(), throwing if that returns null. Ids 3 and 23 use this as their StbDatabase
     * playlist DAO argument.
     */
    fun getStbCategoryDao(): PlaylistDao {
        val database = stbDatabase.get() as StbDatabase
        return Preconditions.checkNotNullFromProvides(database.playlistDao())
    }
}
