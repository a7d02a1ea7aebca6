package com.sydato.android.app.activity.guide.details.poi.domain;

import coroutines.IoDispatcher2;

import com.sydato.android.repo.RateRepo;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Uses the same RateRepo binding as the rating read factories, so a rating written through this
 * use case goes through that same repo binding.
 */
public final class SetCurrentUserRatingUseCase_Factory implements ProviderFactory {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<IoDispatcher2> ioDispatcherProvider;

  public SetCurrentUserRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetCurrentUserRatingUseCase get() {
    // Both dependencies are resolved on each get(), in repo-then-dispatcher order matching the
    // constructor.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SetCurrentUserRatingUseCase_Factory create(Provider<RateRepo> rateRepoProvider,
      Provider<IoDispatcher2> ioDispatcherProvider) {
    return new SetCurrentUserRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static SetCurrentUserRatingUseCase newInstance(RateRepo rateRepo,
      IoDispatcher2 ioDispatcher) {
    return new SetCurrentUserRatingUseCase(rateRepo, ioDispatcher);
  }
}
