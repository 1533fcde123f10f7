package app.di

import app.api.ApiService
import app.playlist.PlaylistRepository
import app.playlist.PlaylistSyncRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The panel backend: its API (base URL from the setting m3u.backend.url) and the account hub. */
@Module
@InstallIn(SingletonComponent::class)
object BackendModule {
    @Provides
    @Singleton
    fun apiService(): ApiService = Retrofit.Builder()
        .baseUrl(System.getProperty("m3u.backend.url") ?: "https://api.service.example/")
        .client(OkHttpClient())
        .build()
        .create(ApiService::class.java)

    @Provides
    fun playlistRepository(repository: PlaylistSyncRepositoryImpl): PlaylistRepository = repository
}
