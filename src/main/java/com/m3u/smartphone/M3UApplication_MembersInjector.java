/*
 * Fills the workerFactory field of an M3UApplication. injectMembers pulls a HiltWorkerFactory from
 * the provider on each call and passes it to injectWorkerFactory.
 */
package com.m3u.smartphone;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class M3UApplication_MembersInjector implements MembersInjector<M3UApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public M3UApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<M3UApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new M3UApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(M3UApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so workerFactory must stay non-private and visible from this
   * package.
   */
  public static void injectWorkerFactory(M3UApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
