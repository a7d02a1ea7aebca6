/*
 * Builds GetSubCategoriesByIdUseCase from a CoroutineDispatcher and a HomeRepo, each taken from
 * its own provider.
 */
package com.sydato.android.home.category.categorydetail.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.HomeRepo;

public final class GetSubCategoriesByIdUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider homeRepoProvider;

  public GetSubCategoriesByIdUseCase_Factory(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public GetSubCategoriesByIdUseCase get() {
    // Every get() pulls new values from both providers and returns a new use case; the casts throw
    // ClassCastException if a provider returns another type.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static GetSubCategoriesByIdUseCase_Factory create(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    return new GetSubCategoriesByIdUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  /**
   * Static path for building the use case from existing dependencies, bypassing the providers.
   */
  public static GetSubCategoriesByIdUseCase newInstance(CoroutineDispatcher ioDispatcher, HomeRepo homeRepo) {
    return new GetSubCategoriesByIdUseCase(ioDispatcher, homeRepo);
  }
}
