package com.m3u.smartphone.ui.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Groups the two map entries keyed by SmartphoneViewModel's class; not instantiable.
 */
public final class SmartphoneViewModel_HiltModules {
  private SmartphoneViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the map under the ViewModel supertype.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SmartphoneViewModel.class)
    public abstract ViewModel binds(SmartphoneViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Constant true entry under the same class key as the binding above.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SmartphoneViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
