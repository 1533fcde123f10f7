/*
 * Wraps KeyModule.provide as a Dagger Factory, so both get and the static provide always return
 * true.
 */
package com.m3u.smartphone.ui.business.livetv;

import dagger.internal.Factory;

public final class LiveTVViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LiveTVViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LiveTVViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, which builds the single shared
   * factory lazily through JVM class initialization.
   */
  private static final class InstanceHolder {
    static final LiveTVViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LiveTVViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
