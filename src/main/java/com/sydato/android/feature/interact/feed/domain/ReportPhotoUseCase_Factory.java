/*
 * Builds ReportPhotoUseCase for dependency injection from an IO CoroutineDispatcher and a
 * FeedRepo. create stores the two providers; get reads each one and calls newInstance, which runs
 * the constructor, so every request yields a separate use case.
 */
package com.sydato.android.feature.interact.feed.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class ReportPhotoUseCase_Factory implements Factory<ReportPhotoUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public ReportPhotoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public ReportPhotoUseCase get() {
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static ReportPhotoUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new ReportPhotoUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * Static so the use case can be built directly from values, without providers.
   */
  public static ReportPhotoUseCase newInstance(CoroutineDispatcher ioDispatcher, FeedRepo feedRepo) {
    return new ReportPhotoUseCase(ioDispatcher, feedRepo);
  }
}
