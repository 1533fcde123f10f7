/*
 * Registers SeriesDetailViewModel in Dagger map multibindings under a lazy class key. KeyModule
 * adds a true flag and BindsModule adds the view model as a ViewModel, both under the same class
 * key.
 */
package com.m3u.business.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SeriesDetailViewModel_HiltModules {
  /**
   * Holder for the two modules only; never instantiated.
   */
  private SeriesDetailViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SeriesDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SeriesDetailViewModel.class)
    public abstract ViewModel binds(SeriesDetailViewModel vm);
  }
}
