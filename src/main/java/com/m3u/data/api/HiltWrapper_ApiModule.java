/*
 * Dagger module with no bindings of its own; including it pulls in ApiModule.
 */
package com.m3u.data.api;

import dagger.Module;

@Module(
    includes = ApiModule.class
)
public final class HiltWrapper_ApiModule {
}
