/*
 * Builds FetchAlbumUseCase objects for Dagger from a FeedRepo, a BlocklistRepository and an IO
 * dispatcher. Each get call resolves all three providers and constructs a new use case via
 * newInstance. create stores the providers, and newInstance accepts already resolved values.
 */
package com.sydato.android.feature.photos.album.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;
import com.sydato.attendees.blocklist.data.BlocklistRepository;

public final class FetchAlbumUseCase_Factory implements Factory {
  private final Provider feedRepoProvider;

  private final Provider blocklistRepositoryProvider;

  private final Provider ioDispatcherProvider;

  public FetchAlbumUseCase_Factory(Provider feedRepoProvider,
      Provider blocklistRepositoryProvider,
      Provider ioDispatcherProvider) {
    this.feedRepoProvider = feedRepoProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchAlbumUseCase get() {
    // Order is repo, blocklist, dispatcher. The dispatcher comes last here, unlike the messages
    // factories, so it must match the constructor of this use case.
    return newInstance((FeedRepo) feedRepoProvider.get(), (BlocklistRepository) blocklistRepositoryProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static FetchAlbumUseCase_Factory create(Provider feedRepoProvider,
      Provider blocklistRepositoryProvider,
      Provider ioDispatcherProvider) {
    return new FetchAlbumUseCase_Factory(feedRepoProvider, blocklistRepositoryProvider, ioDispatcherProvider);
  }

  public static FetchAlbumUseCase newInstance(FeedRepo feedRepo,
      BlocklistRepository blocklistRepository, CoroutineDispatcher ioDispatcher) {
    return new FetchAlbumUseCase(feedRepo, blocklistRepository, ioDispatcher);
  }
}
