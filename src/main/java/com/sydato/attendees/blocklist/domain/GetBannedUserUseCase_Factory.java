/*
 * Builds GetBannedUserUseCase objects from a BlocklistRemoteDataSource and a CoroutineDispatcher.
 * The static create wraps the two providers in a factory. Its get method takes one value from each
 * provider and passes both to the static newInstance, which calls the constructor. newInstance can
 * also be called on its own when both dependencies are already at hand.
 */
package com.sydato.attendees.blocklist.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBannedUserUseCase_Factory implements Factory {
  private final Provider<BlocklistRemoteDataSource> blocklistRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetBannedUserUseCase_Factory(
      Provider<BlocklistRemoteDataSource> blocklistRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.blocklistRemoteDataSourceProvider = blocklistRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetBannedUserUseCase get() {
    // Both providers are asked again on each call, so whether use cases share a data source or
    // dispatcher depends on how those providers are scoped.
    return newInstance(blocklistRemoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static GetBannedUserUseCase_Factory create(
      Provider<BlocklistRemoteDataSource> blocklistRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetBannedUserUseCase_Factory(blocklistRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static GetBannedUserUseCase newInstance(
      BlocklistRemoteDataSource blocklistRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new GetBannedUserUseCase(blocklistRemoteDataSource, ioDispatcher);
  }
}
