/*
 * Dagger module with no bindings of its own; including it pulls in RepositoryModule.
 */
package com.m3u.data.repository;

import dagger.Module;

@Module(
    includes = RepositoryModule.class
)
public final class HiltWrapper_RepositoryModule {
}
