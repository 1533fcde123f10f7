/*
 * Registers MyIpflixViewModel in two Dagger map multibindings under one lazy class key. KeyModule
 * contributes a constant true flag, and BindsModule maps that key to the injected view model
 * exposed as ViewModel. The private constructors prevent any of these holder classes from being
 * instantiated.
 */
package com.m3u.smartphone.ui.business.myipflix;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyIpflixViewModel_HiltModules {
  private MyIpflixViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyIpflixViewModel.class)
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
    @LazyClassKey(MyIpflixViewModel.class)
    public abstract ViewModel binds(MyIpflixViewModel vm);
  }
}
