/*
 * Builds SetCurrentUserRatingUseCase for Dagger from a rating repository and a coroutine
 * dispatcher, the same inputs the current-user and total rating factories take. The providers stay
 * unresolved until get asks each one for a value.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.RateRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCurrentUserRatingUseCase_Factory implements Factory {
  private final Provider<RateRepo> rateRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetCurrentUserRatingUseCase_Factory(Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.rateRepoProvider = rateRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetCurrentUserRatingUseCase get() {
    // Both providers are queried on every call, so each get returns its own new use case built by
    // newInstance.
    return newInstance(rateRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SetCurrentUserRatingUseCase_Factory create(Provider<RateRepo> rateRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetCurrentUserRatingUseCase_Factory(rateRepoProvider, ioDispatcherProvider);
  }

  public static SetCurrentUserRatingUseCase newInstance(RateRepo rateRepo,
      CoroutineDispatcher ioDispatcher) {
    return new SetCurrentUserRatingUseCase(rateRepo, ioDispatcher);
  }
}
