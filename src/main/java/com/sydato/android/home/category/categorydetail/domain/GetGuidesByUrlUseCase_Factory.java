/*
 * Builds GetGuidesByUrlUseCase from a CoroutineDispatcher and a HomeRepo, each taken from its own
 * provider.
 */
package com.sydato.android.home.category.categorydetail.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.HomeRepo;

public final class GetGuidesByUrlUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider homeRepoProvider;

  public GetGuidesByUrlUseCase_Factory(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public GetGuidesByUrlUseCase get() {
    // Each call reads both providers again and constructs a fresh use case; a provider yielding
    // the wrong type throws ClassCastException at the cast.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static GetGuidesByUrlUseCase_Factory create(Provider ioDispatcherProvider,
      Provider homeRepoProvider) {
    return new GetGuidesByUrlUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  /**
   * Usable directly when the dispatcher and repo are already at hand.
   */
  public static GetGuidesByUrlUseCase newInstance(CoroutineDispatcher ioDispatcher, HomeRepo homeRepo) {
    return new GetGuidesByUrlUseCase(ioDispatcher, homeRepo);
  }
}
