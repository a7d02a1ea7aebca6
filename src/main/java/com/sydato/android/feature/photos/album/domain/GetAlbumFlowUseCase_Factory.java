/*
 * Builds GetAlbumFlowUseCase objects for Dagger. It takes the same three dependencies as the album
 * fetch factory: a FeedRepo, a BlocklistRepository and an IO dispatcher. get resolves each
 * provider on every call and hands the results to newInstance. create stores the providers and
 * resolves none of them.
 */
package com.sydato.android.feature.photos.album.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;
import com.sydato.attendees.blocklist.data.BlocklistRepository;

public final class GetAlbumFlowUseCase_Factory implements Factory {
  private final Provider feedRepoProvider;

  private final Provider blocklistRepositoryProvider;

  private final Provider ioDispatcherProvider;

  public GetAlbumFlowUseCase_Factory(Provider feedRepoProvider,
      Provider blocklistRepositoryProvider,
      Provider ioDispatcherProvider) {
    this.feedRepoProvider = feedRepoProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetAlbumFlowUseCase get() {
    // Arguments must follow constructor order: feed repo, blocklist repository, dispatcher. The
    // unchecked casts turn a misbound provider into a ClassCastException at this line.
    return newInstance((FeedRepo) feedRepoProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GetAlbumFlowUseCase_Factory create(Provider feedRepoProvider,
      Provider blocklistRepositoryProvider,
      Provider ioDispatcherProvider) {
    return new GetAlbumFlowUseCase_Factory(feedRepoProvider, blocklistRepositoryProvider, ioDispatcherProvider);
  }

  public static GetAlbumFlowUseCase newInstance(FeedRepo feedRepo,
      BlocklistRepository blocklistRepository, CoroutineDispatcher ioDispatcher) {
    return new GetAlbumFlowUseCase(feedRepo, blocklistRepository, ioDispatcher);
  }
}
