package com.sydato.android.feature.photos.album.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.FeedRepo;
import com.sydato.attendees.blocklist.data.BlocklistRepository;

/**
 * Provider for GetAlbumFlowUseCase. It takes the same three dependencies, in the same order, as
 * FetchAlbumUseCase_Factory.
 */
public final class GetAlbumFlowUseCase_Factory implements d_2 {
  private final d_2 feedRepoProvider;

  private final d_2 blocklistRepositoryProvider;

  private final d_2 ioDispatcherProvider;

  public GetAlbumFlowUseCase_Factory(d_2 feedRepoProvider,
      d_2 blocklistRepositoryProvider,
      d_2 ioDispatcherProvider) {
    this.feedRepoProvider = feedRepoProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetAlbumFlowUseCase get() {
    // A new use case is made on each call. The dispatcher is passed last, so provider order in
    // create must be repo, blocklist, dispatcher.
    return newInstance((FeedRepo) feedRepoProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetAlbumFlowUseCase_Factory create(d_2 feedRepoProvider,
      d_2 blocklistRepositoryProvider,
      d_2 ioDispatcherProvider) {
    return new GetAlbumFlowUseCase_Factory(feedRepoProvider, blocklistRepositoryProvider, ioDispatcherProvider);
  }

  public static GetAlbumFlowUseCase newInstance(FeedRepo feedRepo,
      BlocklistRepository blocklistRepository, K_2 ioDispatcher) {
    return new GetAlbumFlowUseCase(feedRepo, blocklistRepository, ioDispatcher);
  }
}
