/*
 * Registers SmartphoneViewModel with Hilt through two modules keyed by its class. BindsModule,
 * installed in ViewModelComponent, exposes the view model as a ViewModel in the HiltViewModelMap.
 * KeyModule, installed in ActivityRetainedComponent, puts a true entry under the same key in the
 * HiltViewModelMap.KeySet map.
 */
package com.m3u.smartphone.ui.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SmartphoneViewModel_HiltModules {
  private SmartphoneViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SmartphoneViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SmartphoneViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SmartphoneViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Every entry in the key-set map is true, so the set of keys is what the entry contributes.
      return true;
    }
  }
}
