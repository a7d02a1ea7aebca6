package com.sydato.android.feature.interact.create_post.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.FeedRepo;

/**
 * Each get() builds a new CreatePhotoPostUseCase; this class caches nothing.
 */
public final class CreatePhotoPostUseCase_Factory implements d_2<CreatePhotoPostUseCase> {
  private final d_2<K_2> ioDispatcherProvider;

  private final d_2<FeedRepo> feedRepoProvider;

  public CreatePhotoPostUseCase_Factory(d_2<K_2> ioDispatcherProvider,
      d_2<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public CreatePhotoPostUseCase get() {
    // Providers are asked in constructor order: the dispatcher first, then the repository.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static CreatePhotoPostUseCase_Factory create(d_2<K_2> ioDispatcherProvider,
      d_2<FeedRepo> feedRepoProvider) {
    return new CreatePhotoPostUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * Lets callers with ready values build the use case without providers.
   */
  public static CreatePhotoPostUseCase newInstance(K_2 ioDispatcher, FeedRepo feedRepo) {
    return new CreatePhotoPostUseCase(ioDispatcher, feedRepo);
  }
}
