/*
 * Builds GetCategoriesUseCase from a CoroutineDispatcher and a HomeRepo, each taken from its own
 * provider.
 */
package com.sydato.android.home.category.categorylist.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.HomeRepo;

public final class GetCategoriesUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider homeRepoProvider;

  public GetCategoriesUseCase_Factory(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public GetCategoriesUseCase get() {
    // Queries both providers on each call and returns a new use case; a wrong-typed provider
    // result throws ClassCastException at the cast.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static GetCategoriesUseCase_Factory create(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    return new GetCategoriesUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers.
   */
  public static GetCategoriesUseCase newInstance(CoroutineDispatcher ioDispatcher, HomeRepo homeRepo) {
    return new GetCategoriesUseCase(ioDispatcher, homeRepo);
  }
}
