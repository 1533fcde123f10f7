/*
 * Registers ExtensionViewModel with Dagger multibindings under a lazy class key. BindsModule adds
 * it to a map of ViewModel instances, and KeyModule adds a true entry under the same key to a map
 * of booleans.
 */
package com.m3u.business.extension;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExtensionViewModel_HiltModules {
  private ExtensionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExtensionViewModel.class)
    public abstract ViewModel binds(ExtensionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExtensionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
