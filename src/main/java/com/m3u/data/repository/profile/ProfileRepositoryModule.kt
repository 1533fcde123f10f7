/*
 * Hilt binds ProfileRepositoryImpl as the single ProfileRepository instance for the
 * application-wide component.
 */
package com.m3u.data.repository.profile

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface ProfileRepositoryModule {
    @Binds
    @Singleton
    fun bindProfileRepository(repository: ProfileRepositoryImpl): ProfileRepository
}
