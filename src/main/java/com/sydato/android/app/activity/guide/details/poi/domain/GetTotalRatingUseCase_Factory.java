package com.sydato.android.app.activity.guide.details.poi.domain;

import coroutines.IoDispatcher2;

import com.sydato.android.repo.RateRepo;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Shares RateRepo with the get and set current-rating factories, so one repo binding serves all
 * three rating use cases.
 */
public final class GetTotalRatingUseCase_Factory implements ProviderFactory {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<IoDispatcher2> ioDispatcherProvider;

  public GetTotalRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetTotalRatingUseCase get() {
    // A new use case is built on each get(); whether the repo is shared depends on how the
    // provider is scoped.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetTotalRatingUseCase_Factory create(Provider<RateRepo> rateRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    return new GetTotalRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static GetTotalRatingUseCase newInstance(RateRepo rateRepo, IoDispatcher2 ioDispatcher) {
    return new GetTotalRatingUseCase(rateRepo, ioDispatcher);
  }
}
