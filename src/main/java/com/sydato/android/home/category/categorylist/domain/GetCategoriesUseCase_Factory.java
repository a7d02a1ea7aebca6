package com.sydato.android.home.category.categorylist.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.HomeRepo;

/**
 * Each get() builds a new GetCategoriesUseCase from the dispatcher and HomeRepo that the providers
 * return at that moment.
 */
public final class GetCategoriesUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 homeRepoProvider;

  public GetCategoriesUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public GetCategoriesUseCase get() {
    // Argument order must match the constructor. A provider yielding another type throws
    // ClassCastException.
    return newInstance((K_2) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static GetCategoriesUseCase_Factory create(d_2 ioDispatcherProvider,
      d_2 homeRepoProvider) {
    return new GetCategoriesUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  public static GetCategoriesUseCase newInstance(K_2 ioDispatcher, HomeRepo homeRepo) {
    return new GetCategoriesUseCase(ioDispatcher, homeRepo);
  }
}
