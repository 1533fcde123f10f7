/*
 * Registers AppViewModel under its class as a lazy map key in two Dagger multibinding maps.
 * KeyModule contributes the boolean true for that key, and BindsModule binds the AppViewModel
 * instance to the same key, typed as ViewModel. Private constructors keep these holder classes
 * from being instantiated.
 */
package com.m3u.smartphone.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppViewModel.class)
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
    @LazyClassKey(AppViewModel.class)
    public abstract ViewModel binds(AppViewModel vm);
  }
}
