package com.sydato.android.feature.photos.album.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.FeedRepo;
import com.sydato.attendees.blocklist.data.BlocklistRepository;

/**
 * Provider for FetchAlbumUseCase. Every get() constructs a new use case.
 */
public final class FetchAlbumUseCase_Factory implements d_2 {
  private final d_2 feedRepoProvider;

  private final d_2 blocklistRepositoryProvider;

  private final d_2 ioDispatcherProvider;

  public FetchAlbumUseCase_Factory(d_2 feedRepoProvider,
      d_2 blocklistRepositoryProvider,
      d_2 ioDispatcherProvider) {
    this.feedRepoProvider = feedRepoProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchAlbumUseCase get() {
    // The order here is repo, blocklist, dispatcher, whereas the chat factories take the
    // dispatcher first. Providers swapped in create fail at these casts.
    return newInstance((FeedRepo) feedRepoProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static FetchAlbumUseCase_Factory create(d_2 feedRepoProvider,
      d_2 blocklistRepositoryProvider,
      d_2 ioDispatcherProvider) {
    return new FetchAlbumUseCase_Factory(feedRepoProvider, blocklistRepositoryProvider, ioDispatcherProvider);
  }

  public static FetchAlbumUseCase newInstance(FeedRepo feedRepo,
      BlocklistRepository blocklistRepository, K_2 ioDispatcher) {
    return new FetchAlbumUseCase(feedRepo, blocklistRepository, ioDispatcher);
  }
}
