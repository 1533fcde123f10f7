/*
 * Adds LatestAddedMixedViewModel to two Dagger maps keyed lazily by its class. KeyModule supplies
 * true for that key through a static provide method. BindsModule, an abstract module, maps the
 * same key to the injected instance typed as ViewModel, so no factory body is needed.
 */
package com.m3u.smartphone.ui.business.latest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LatestAddedMixedViewModel_HiltModules {
  private LatestAddedMixedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LatestAddedMixedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LatestAddedMixedViewModel.class)
    public abstract ViewModel binds(LatestAddedMixedViewModel vm);
  }
}
