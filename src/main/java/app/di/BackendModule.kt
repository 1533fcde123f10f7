/*
 * Provides the panel backend services through Hilt: two Retrofit services made by one private
 * builder, the IO dispatcher that view models run backend calls on, and the binding of the
 * account-side interface to the hub class.
 */
package app.di

import app.api.ApiService
import app.api.UpdateService
import app.playlist.ContentTypes
import app.playlist.PlaylistRepository
import app.playlist.PlaylistSyncRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The panel backend (base URL from the setting m3u.backend.url): its API, the update check
 * (update.json) and the account hub.
 */
@Module
@InstallIn(SingletonComponent::class)
object BackendModule {
    /**
     * Each call builds a new Retrofit with its own OkHttpClient. The scalars converter is added
     * first, so plain String answers are read as text before the JSON converter is tried.
     */
    private fun backend(): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("m3u.backend.url") ?: "https://api.service.example/")
        .client(OkHttpClient())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(ContentTypes.jsonFormat.asConverterFactory("application/json".toMediaType()))
        .build()

    /**
     * Singleton scope runs backend() once per service, so ApiService and UpdateService each hold a
     * separate Retrofit and client.
     */
    @Provides
    @Singleton
    fun apiService(): ApiService = backend().create(ApiService::class.java)

    @Provides
    @Singleton
    fun updateService(): UpdateService = backend().create(UpdateService::class.java)

    /** Where the view models run backend calls. */
    @Provides
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    fun playlistRepository(repository: PlaylistSyncRepositoryImpl): PlaylistRepository = repository
}
