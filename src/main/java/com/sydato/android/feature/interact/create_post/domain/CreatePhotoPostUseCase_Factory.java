/*
 * Dagger factory for CreatePhotoPostUseCase. It keeps providers for an IO CoroutineDispatcher and
 * a FeedRepo, and each get() reads both and constructs a new use case through newInstance.
 */
package com.sydato.android.feature.interact.create_post.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class CreatePhotoPostUseCase_Factory implements Factory<CreatePhotoPostUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public CreatePhotoPostUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public CreatePhotoPostUseCase get() {
    // The dispatcher provider is read before the repo provider because Java evaluates arguments
    // left to right.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static CreatePhotoPostUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    return new CreatePhotoPostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * This skips the providers; the two parameter types differ, so swapping the arguments will not
   * compile.
   */
  public static CreatePhotoPostUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo feedRepo) {
    return new CreatePhotoPostUseCase(ioDispatcher, feedRepo);
  }
}
