/*
 * Creates FetchHomeFeedUseCase objects for Dagger: the constructor keeps a dispatcher provider and
 * a HomeRepo provider, and each get() call asks both for a value and hands them to newInstance,
 * which calls the use case constructor.
 */
package com.sydato.android.home.findguides.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.HomeRepo;

public final class FetchHomeFeedUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider homeRepoProvider;

  public FetchHomeFeedUseCase_Factory(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public FetchHomeFeedUseCase get() {
    // The providers are raw, so these casts supply the types; a provider yielding another type
    // throws ClassCastException here.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static FetchHomeFeedUseCase_Factory create(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    return new FetchHomeFeedUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  public static FetchHomeFeedUseCase newInstance(CoroutineDispatcher ioDispatcher, HomeRepo homeRepo) {
    return new FetchHomeFeedUseCase(ioDispatcher, homeRepo);
  }
}
