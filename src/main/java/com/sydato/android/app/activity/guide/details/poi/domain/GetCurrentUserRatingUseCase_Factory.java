package com.sydato.android.app.activity.guide.details.poi.domain;

import coroutines.IoDispatcher2;

import com.sydato.android.repo.RateRepo;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Builds a new GetCurrentUserRatingUseCase on each get(); nothing is cached here, so any sharing
 * of instances has to come from the providers passed in.
 */
public final class GetCurrentUserRatingUseCase_Factory implements ProviderFactory {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<IoDispatcher2> ioDispatcherProvider;

  public GetCurrentUserRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetCurrentUserRatingUseCase get() {
    // Each dependency is resolved at call time rather than at construction, so a provider's own
    // scoping decides whether instances are reused.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetCurrentUserRatingUseCase_Factory create(
      Provider<RateRepo> rateRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    return new GetCurrentUserRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the repo and dispatcher build the use case directly, bypassing
   * providers.
   */
  public static GetCurrentUserRatingUseCase newInstance(RateRepo rateRepo,
      IoDispatcher2 ioDispatcher) {
    return new GetCurrentUserRatingUseCase(rateRepo, ioDispatcher);
  }
}
