/*
 * Exposes the KeyModule flag for LatestAddedMixedViewModel as a Dagger Factory of Boolean. create
 * always returns the single instance held by a nested holder class, which the JVM initializes
 * lazily on first access. get boxes the true from KeyModule.provide.
 */
package com.m3u.smartphone.ui.business.latest;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LatestAddedMixedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LatestAddedMixedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
