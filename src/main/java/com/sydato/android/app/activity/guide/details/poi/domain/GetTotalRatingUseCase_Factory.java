/*
 * Builds GetTotalRatingUseCase for Dagger from a rating repository and a coroutine dispatcher, the
 * same two inputs the current-user rating factories in this package take. create and the
 * constructor store the providers, which are resolved only in get.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.RateRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTotalRatingUseCase_Factory implements Factory {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetTotalRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTotalRatingUseCase get() {
    // Each call resolves both providers again and returns a new use case.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTotalRatingUseCase_Factory create(Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetTotalRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static GetTotalRatingUseCase newInstance(RateRepo rateRepo, CoroutineDispatcher ioDispatcher) {
    return new GetTotalRatingUseCase(rateRepo, ioDispatcher);
  }
}
