/*
 * Supplies the constant true from KeyModule.provide() as a Factory<Boolean>, through one shared
 * instance.
 */
package com.m3u.business.extension;

import dagger.internal.Factory;

public final class ExtensionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExtensionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExtensionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The instance is built when InstanceHolder is first initialised, which happens on the first
     * create() call; every later caller gets this same object.
     */
    static final ExtensionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExtensionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
