/*
 * Builds RefreshInteractFeedUseCase for dependency injection from an IO CoroutineDispatcher and a
 * FeedRepo. create keeps the providers; get fetches one value from each and passes them to
 * newInstance, which runs the constructor, so every get returns a new use case.
 */
package com.sydato.android.feature.interact.feed.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class RefreshInteractFeedUseCase_Factory implements Factory<RefreshInteractFeedUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public RefreshInteractFeedUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public RefreshInteractFeedUseCase get() {
    // Dispatcher before repository, matching newInstance and the constructor; swapping the
    // providers would not compile.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static RefreshInteractFeedUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new RefreshInteractFeedUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static RefreshInteractFeedUseCase newInstance(CoroutineDispatcher ioDispatcher,
      FeedRepo feedRepo) {
    return new RefreshInteractFeedUseCase(ioDispatcher, feedRepo);
  }
}
