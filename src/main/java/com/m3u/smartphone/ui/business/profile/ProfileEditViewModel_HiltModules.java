/*
 * Declares two Dagger modules keyed by the ProfileEditViewModel class: one binds the view model
 * into a map of ViewModel values, the other puts a true flag under the same class key.
 */
package com.m3u.smartphone.ui.business.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileEditViewModel_HiltModules {
  /**
   * The private constructor stops the outer class from being instantiated, so it only groups the
   * two nested modules.
   */
  private ProfileEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileEditViewModel.class)
    public abstract ViewModel binds(ProfileEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileEditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
