/*
 * Exposes the KeyModule flag for LatestAddedViewModel as a Dagger Factory of Boolean. create
 * always hands out one shared instance from a nested holder class that the JVM initializes on
 * first use. get boxes the true returned by KeyModule.provide.
 */
package com.m3u.smartphone.ui.business.latest;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LatestAddedViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LatestAddedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
