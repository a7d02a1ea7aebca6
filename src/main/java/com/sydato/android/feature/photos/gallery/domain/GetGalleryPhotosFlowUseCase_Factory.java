package com.sydato.android.feature.photos.gallery.domain;

import D3.Provider;

import Q6.Dispatcher;

import com.sydato.android.repo.FeedRepo;

/**
 * Creates a GetGalleryPhotosFlowUseCase from two providers. No instance is held, so every get()
 * yields a new use case.
 */
public final class GetGalleryPhotosFlowUseCase_Factory implements Provider<GetGalleryPhotosFlowUseCase> {
  private final Provider<Dispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public GetGalleryPhotosFlowUseCase_Factory(Provider<Dispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  @Override
  public GetGalleryPhotosFlowUseCase get() {
    // The dispatcher and repo are re-fetched on each call, dispatcher first.
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }

  public static GetGalleryPhotosFlowUseCase_Factory create(
      Provider<Dispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new GetGalleryPhotosFlowUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * get() also uses this, so both paths construct it the same way.
   */
  public static GetGalleryPhotosFlowUseCase newInstance(Dispatcher ioDispatcher, FeedRepo repo) {
    return new GetGalleryPhotosFlowUseCase(ioDispatcher, repo);
  }
}
