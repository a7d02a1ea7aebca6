/*
 * Provides GetGalleryPhotosFlowUseCase instances to Dagger, built from a coroutine dispatcher and
 * a FeedRepo. create captures the providers once. get then resolves both on every call and hands
 * them to newInstance, which constructs the use case.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class GetGalleryPhotosFlowUseCase_Factory implements Factory<GetGalleryPhotosFlowUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public GetGalleryPhotosFlowUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public GetGalleryPhotosFlowUseCase get() {
    // Nothing is memoized, so two get calls yield two use cases, each holding whatever the
    // providers returned at that moment.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static GetGalleryPhotosFlowUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new GetGalleryPhotosFlowUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static GetGalleryPhotosFlowUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo repo) {
    return new GetGalleryPhotosFlowUseCase(ioDispatcher, repo);
  }
}
