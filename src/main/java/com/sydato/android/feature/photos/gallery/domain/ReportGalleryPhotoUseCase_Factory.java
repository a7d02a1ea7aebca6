/*
 * Supplies ReportGalleryPhotoUseCase objects to Dagger, each built from a coroutine dispatcher and
 * a FeedRepo. create sets the providers once, and get resolves both for each request and hands
 * them to newInstance. newInstance calls the constructor and can also be used directly with plain
 * values.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class ReportGalleryPhotoUseCase_Factory implements Factory<ReportGalleryPhotoUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public ReportGalleryPhotoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public ReportGalleryPhotoUseCase get() {
    // The dispatcher is passed before the repo, matching the parameter order of newInstance and
    // the constructor.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static ReportGalleryPhotoUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new ReportGalleryPhotoUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static ReportGalleryPhotoUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo repo) {
    return new ReportGalleryPhotoUseCase(ioDispatcher, repo);
  }
}
