package com.sydato.android.feature.interact.create_post.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.FeedRepo;

/**
 * Every get() returns a new CreatePostUseCase; this class holds only the two providers.
 */
public final class CreatePostUseCase_Factory implements d_2<CreatePostUseCase> {
  private final d_2<K_2> ioDispatcherProvider;

  private final d_2<FeedRepo> feedRepoProvider;

  public CreatePostUseCase_Factory(d_2<K_2> ioDispatcherProvider,
      d_2<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public CreatePostUseCase get() {
    // Both providers are queried on each call, so sharing depends on them alone.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static CreatePostUseCase_Factory create(d_2<K_2> ioDispatcherProvider,
      d_2<FeedRepo> feedRepoProvider) {
    return new CreatePostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * Static so it can build the use case directly from values.
   */
  public static CreatePostUseCase newInstance(K_2 ioDispatcher, FeedRepo feedRepo) {
    return new CreatePostUseCase(ioDispatcher, feedRepo);
  }
}
