package com.sydato.android.home.findguides.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.HomeRepo;

/**
 * Builds a FetchHomeFeedUseCase from two providers; each get() call asks both providers again, so
 * a new instance is made every time.
 */
public final class FetchHomeFeedUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 homeRepoProvider;

  public FetchHomeFeedUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public FetchHomeFeedUseCase get() {
    // The casts rely on the providers being wired in this order: dispatcher first, repo second.
    return newInstance((K_2) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static FetchHomeFeedUseCase_Factory create(d_2 ioDispatcherProvider,
      d_2 homeRepoProvider) {
    return new FetchHomeFeedUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  public static FetchHomeFeedUseCase newInstance(K_2 ioDispatcher, HomeRepo homeRepo) {
    return new FetchHomeFeedUseCase(ioDispatcher, homeRepo);
  }
}
