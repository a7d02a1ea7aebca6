/*
 * Dagger factory for CreatePostUseCase. It pairs providers for an IO CoroutineDispatcher and a
 * FeedRepo, and on each get() it resolves both and builds a fresh use case via newInstance.
 */
package com.sydato.android.feature.interact.create_post.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class CreatePostUseCase_Factory implements Factory<CreatePostUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public CreatePostUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public CreatePostUseCase get() {
    // A null provider stored by the constructor fails only here, with NullPointerException.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static CreatePostUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    return new CreatePostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * This lets callers construct the use case directly from already-resolved values, without going
   * through providers.
   */
  public static CreatePostUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo feedRepo) {
    return new CreatePostUseCase(ioDispatcher, feedRepo);
  }
}
