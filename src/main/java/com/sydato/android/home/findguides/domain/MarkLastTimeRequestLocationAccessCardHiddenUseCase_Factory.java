/*
 * Creates MarkLastTimeRequestLocationAccessCardHiddenUseCase objects for Dagger: it stores a
 * dispatcher provider and a HomeRepo provider, and each get() resolves both and passes them to
 * newInstance, which calls the use case constructor.
 */
package com.sydato.android.home.findguides.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.HomeRepo;

public final class MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider homeRepoProvider;

  public MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory(
      Provider ioDispatcherProvider, Provider homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public MarkLastTimeRequestLocationAccessCardHiddenUseCase get() {
    // Each call asks both providers again, so whether the same dispatcher or repo comes back
    // depends on how those providers are scoped.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    return new MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  public static MarkLastTimeRequestLocationAccessCardHiddenUseCase newInstance(
      CoroutineDispatcher ioDispatcher, HomeRepo homeRepo) {
    return new MarkLastTimeRequestLocationAccessCardHiddenUseCase(ioDispatcher, homeRepo);
  }
}
