package com.m3u.data.repository.profile

import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface ProfileRepositoryModule {
    /**
     * Every ProfileRepository request gets one shared ProfileRepositoryImpl instance.
     */
    @Binds
    @Singleton
    fun bindProfileRepository(repository: ProfileRepositoryImpl): ProfileRepository
}
