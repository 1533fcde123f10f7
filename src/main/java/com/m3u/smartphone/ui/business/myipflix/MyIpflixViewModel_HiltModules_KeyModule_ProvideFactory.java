/*
 * Adapts KeyModule.provide to Dagger's Factory interface, so both get and the static provide
 * always return true.
 */
package com.m3u.smartphone.ui.business.myipflix;

import dagger.internal.Factory;

public final class MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyIpflixViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on the first create call, so the single shared factory is built
   * lazily through class initialization.
   */
  private static final class InstanceHolder {
    static final MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
