/*
 * Builds DeleteGalleryPhotoUseCase objects for Dagger from a coroutine dispatcher provider and a
 * FeedRepo provider. create wraps the two providers, and each get call reads both and passes them
 * to newInstance. newInstance is a plain constructor call that code outside the graph can also use
 * directly.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class DeleteGalleryPhotoUseCase_Factory implements Factory<DeleteGalleryPhotoUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public DeleteGalleryPhotoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public DeleteGalleryPhotoUseCase get() {
    // Both providers are read on every call and nothing is cached, so each get returns a new use
    // case.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static DeleteGalleryPhotoUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new DeleteGalleryPhotoUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static DeleteGalleryPhotoUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo repo) {
    return new DeleteGalleryPhotoUseCase(ioDispatcher, repo);
  }
}
