/*
 * Adds CategoryDetailViewModel to two Dagger maps keyed lazily by its class. KeyModule supplies
 * true for the key through a static provide method. BindsModule is an abstract module that maps
 * the same key to the injected instance, typed as ViewModel, without any method body.
 */
package com.m3u.smartphone.ui.business.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoryDetailViewModel_HiltModules {
  private CategoryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CategoryDetailViewModel.class)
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
    @LazyClassKey(CategoryDetailViewModel.class)
    public abstract ViewModel binds(CategoryDetailViewModel vm);
  }
}
