/*
 * Builds GetIsCurrentUserBannedUseCase objects for Dagger from two providers, one for a
 * BlocklistRepository and one for a CoroutineDispatcher. The static create method wraps the
 * providers in a new factory. Each get call asks both providers again and passes the results to
 * newInstance, which calls the use case constructor. The factory keeps no built instance.
 */
package com.sydato.attendees.blocklist.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRepository;

public final class GetIsCurrentUserBannedUseCase_Factory implements Factory<GetIsCurrentUserBannedUseCase> {
  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetIsCurrentUserBannedUseCase_Factory(
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsCurrentUserBannedUseCase get() {
    // The repository is fetched before the dispatcher, and both are passed in the order the
    // constructor declares them.
    return newInstance(blocklistRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static GetIsCurrentUserBannedUseCase_Factory create(
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetIsCurrentUserBannedUseCase_Factory(blocklistRepositoryProvider, ioDispatcherProvider);
  }

  public static GetIsCurrentUserBannedUseCase newInstance(
      BlocklistRepository blocklistRepository, CoroutineDispatcher ioDispatcher) {
    return new GetIsCurrentUserBannedUseCase(blocklistRepository, ioDispatcher);
  }
}
