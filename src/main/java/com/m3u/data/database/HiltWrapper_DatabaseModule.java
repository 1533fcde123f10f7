/*
 * Dagger module with no bindings of its own; including it pulls in DatabaseModule.
 */
package com.m3u.data.database;

import dagger.Module;

@Module(
    includes = DatabaseModule.class
)
public final class HiltWrapper_DatabaseModule {
}
