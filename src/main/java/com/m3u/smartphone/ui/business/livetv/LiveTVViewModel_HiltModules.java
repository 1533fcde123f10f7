/*
 * Registers LiveTVViewModel in two Dagger map multibindings that share the same lazy class key.
 * KeyModule adds a constant true entry, and BindsModule maps the key to the injected view model,
 * upcast to ViewModel. The private constructors stop the holder and the modules from being
 * instantiated.
 */
package com.m3u.smartphone.ui.business.livetv;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveTVViewModel_HiltModules {
  private LiveTVViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LiveTVViewModel.class)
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
    @LazyClassKey(LiveTVViewModel.class)
    public abstract ViewModel binds(LiveTVViewModel vm);
  }
}
