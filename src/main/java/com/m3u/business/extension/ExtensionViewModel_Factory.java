/*
 * Creates ExtensionViewModel from a Context provider. create() stores the provider, and get()
 * resolves one Context per call and passes it to newInstance, which invokes the constructor.
 */
package com.m3u.business.extension;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExtensionViewModel_Factory implements Factory<ExtensionViewModel> {
  private final Provider<Context> contextProvider;

  public ExtensionViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExtensionViewModel get() {
    // A new view model is built on every get().
    return newInstance(contextProvider.get());
  }

  public static ExtensionViewModel_Factory create(Provider<Context> contextProvider) {
    return new ExtensionViewModel_Factory(contextProvider);
  }

  public static ExtensionViewModel newInstance(Context context) {
    return new ExtensionViewModel(context);
  }
}
