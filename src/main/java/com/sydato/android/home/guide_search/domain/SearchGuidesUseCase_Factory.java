/*
 * Builds SearchGuidesUseCase for Dagger from a CoroutineDispatcher provider and a HomeRepo
 * provider. get asks both providers for a value on every call, while create and newInstance let a
 * caller build the factory or the use case directly.
 */
package com.sydato.android.home.guide_search.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.HomeRepo;

public final class SearchGuidesUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider homeRepoProvider;

  public SearchGuidesUseCase_Factory(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public SearchGuidesUseCase get() {
    // The dispatcher is passed before the repo, matching newInstance; a provider yielding the
    // wrong type throws ClassCastException here when get runs.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static SearchGuidesUseCase_Factory create(
      Provider ioDispatcherProvider, Provider homeRepoProvider) {
    return new SearchGuidesUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  public static SearchGuidesUseCase newInstance(CoroutineDispatcher ioDispatcher,
      HomeRepo homeRepo) {
    return new SearchGuidesUseCase(ioDispatcher, homeRepo);
  }
}
