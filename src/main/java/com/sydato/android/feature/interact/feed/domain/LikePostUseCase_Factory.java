/*
 * Builds LikePostUseCase for dependency injection from an IO CoroutineDispatcher and a FeedRepo.
 * create keeps the providers; get reads each provider once and hands the values to newInstance,
 * which calls the constructor, so each get gives a new use case.
 */
package com.sydato.android.feature.interact.feed.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class LikePostUseCase_Factory implements Factory<LikePostUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public LikePostUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public LikePostUseCase get() {
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static LikePostUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new LikePostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * Callers that already hold both values can build the use case directly, without providers.
   */
  public static LikePostUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo feedRepo) {
    return new LikePostUseCase(ioDispatcher, feedRepo);
  }
}
