/*
 * Supplies KeyModule's boolean through Dagger's Factory interface. get boxes the value from the
 * static provide, which delegates to KeyModule.provide.
 */
package com.m3u.smartphone.ui.common;

import dagger.internal.Factory;

public final class SmartphoneViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SmartphoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SmartphoneViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates one shared instance on first use, and every create call returns that
   * instance.
   */
  private static final class InstanceHolder {
    static final SmartphoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SmartphoneViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
