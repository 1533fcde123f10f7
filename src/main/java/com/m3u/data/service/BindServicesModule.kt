/*
 * Binds PlayerManagerImpl as the app-wide PlayerManager, so every injection point gets the same
 * singleton player manager.
 */
package com.m3u.data.service

import com.m3u.data.service.internal.PlayerManagerImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal interface BindServicesModule {
    @Binds
    @Singleton
    fun bindPlayerManager(playerManager: PlayerManagerImpl): PlayerManager
}
