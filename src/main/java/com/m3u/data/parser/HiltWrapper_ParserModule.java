/*
 * Dagger module with no bindings of its own; including it pulls in ParserModule.
 */
package com.m3u.data.parser;

import dagger.Module;

@Module(
    includes = ParserModule.class
)
public final class HiltWrapper_ParserModule {
}
