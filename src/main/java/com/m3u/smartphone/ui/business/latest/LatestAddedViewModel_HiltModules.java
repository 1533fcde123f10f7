/*
 * Adds LatestAddedViewModel to two Dagger maps keyed lazily by its class. KeyModule contributes
 * true for that key through a static provide method. BindsModule, an abstract module, maps the
 * same key to the injected instance typed as ViewModel.
 */
package com.m3u.smartphone.ui.business.latest;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LatestAddedViewModel_HiltModules {
  private LatestAddedViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LatestAddedViewModel.class)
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
    @LazyClassKey(LatestAddedViewModel.class)
    public abstract ViewModel binds(LatestAddedViewModel vm);
  }
}
