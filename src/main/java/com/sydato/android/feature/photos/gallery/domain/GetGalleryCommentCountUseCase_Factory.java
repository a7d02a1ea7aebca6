/*
 * Produces GetGalleryCommentCountUseCase objects for Dagger from a coroutine dispatcher provider
 * and a FeedRepo provider. create and the constructor only store the providers. The work happens
 * in get, which asks each provider for a value and passes the pair to newInstance, which calls the
 * use case constructor.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class GetGalleryCommentCountUseCase_Factory implements Factory<GetGalleryCommentCountUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public GetGalleryCommentCountUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public GetGalleryCommentCountUseCase get() {
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static GetGalleryCommentCountUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new GetGalleryCommentCountUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static GetGalleryCommentCountUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo repo) {
    // This can also be used on its own to build the use case from values already in hand, skipping
    // the providers.
    return new GetGalleryCommentCountUseCase(ioDispatcher, repo);
  }
}
