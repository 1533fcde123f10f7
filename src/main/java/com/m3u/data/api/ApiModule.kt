package com.m3u.data.api

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The client the playlist and programme downloads, the parsers and Retrofit use. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ChuckerOkhttpClient

@Module
@InstallIn(SingletonComponent::class)
object ApiModule {
    @Provides
    @Singleton
    fun provideOkhttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    // No HTTP inspector is in the build: a client of its own, built on the plain one.
    @Provides
    @Singleton
    @ChuckerOkhttpClient
    fun provideChuckerOkhttpClient(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient
    ): OkHttpClient = okHttpClient.newBuilder().build()

    @Provides
    @Singleton
    fun provideRetrofitBuilder(@ChuckerOkhttpClient okHttpClient: OkHttpClient): Retrofit.Builder {
        val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            explicitNulls = false
        }
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
    }

    @Provides
    @Singleton
    fun provideTmdbApi(builder: Retrofit.Builder): TmdbApi = builder
        .baseUrl(System.getProperty("m3u.tmdb.url") ?: TmdbApi.BASE_URL)
        .build()
        .create(TmdbApi::class.java)

    // Every XtreamApi call names its full URL; the base is only a placeholder Retrofit requires.
    @Provides
    @Singleton
    fun provideXtreamApi(builder: Retrofit.Builder): XtreamApi = builder
        .baseUrl("http://localhost/")
        .build()
        .create(XtreamApi::class.java)
}
