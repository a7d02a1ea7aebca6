package com.sydato.android.home.guide_search.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.HomeRepo;

/**
 * Supplies SearchGuidesUseCase with an IO dispatcher and HomeRepo. Each get() call resolves both
 * providers again and builds a new use case.
 */
public final class SearchGuidesUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 homeRepoProvider;

  public SearchGuidesUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public SearchGuidesUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static SearchGuidesUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 homeRepoProvider) {
    return new SearchGuidesUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  /**
   * Direct construction path. The argument order must match the SearchGuidesUseCase constructor.
   */
  public static SearchGuidesUseCase newInstance(K_2 ioDispatcher,
      HomeRepo homeRepo) {
    return new SearchGuidesUseCase(ioDispatcher, homeRepo);
  }
}
