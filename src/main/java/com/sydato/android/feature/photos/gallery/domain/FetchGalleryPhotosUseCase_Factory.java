/*
 * Creates FetchGalleryPhotosUseCase instances for Dagger by combining a coroutine dispatcher and a
 * FeedRepo. The static create stores both providers, and get resolves them on each call and
 * forwards the values to newInstance. newInstance calls the constructor with the dispatcher first
 * and the repo second.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class FetchGalleryPhotosUseCase_Factory implements Factory<FetchGalleryPhotosUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public FetchGalleryPhotosUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public FetchGalleryPhotosUseCase get() {
    // A fresh use case comes back from every call, so any reuse has to come from scoping outside
    // this class.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static FetchGalleryPhotosUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new FetchGalleryPhotosUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static FetchGalleryPhotosUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo repo) {
    return new FetchGalleryPhotosUseCase(ioDispatcher, repo);
  }
}
