/*
 * Hands Dagger new LikePhotoUseCase objects built from a coroutine dispatcher and a FeedRepo.
 * create stores the two providers, and get reads both on every call. The static newInstance turns
 * those values into a use case through its constructor.
 */
package com.sydato.android.feature.photos.gallery.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class LikePhotoUseCase_Factory implements Factory<LikePhotoUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public LikePhotoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public LikePhotoUseCase get() {
    // The providers are the only state kept here, so no use case is shared between calls.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static LikePhotoUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    return new LikePhotoUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  public static LikePhotoUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo repo) {
    return new LikePhotoUseCase(ioDispatcher, repo);
  }
}
