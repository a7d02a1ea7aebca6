/*
 * Creates GetOthersBlockedUserUseCase instances, which take a remote blocklist data source and a
 * coroutine dispatcher. A factory made by create keeps one provider for each. On each get it
 * resolves the data source and then the dispatcher and hands them to newInstance. newInstance
 * calls the constructor and can be used directly, without providers.
 */
package com.sydato.attendees.blocklist.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetOthersBlockedUserUseCase_Factory implements Factory {
  private final Provider<BlocklistRemoteDataSource> blocklistRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetOthersBlockedUserUseCase_Factory(
      Provider<BlocklistRemoteDataSource> blocklistRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.blocklistRemoteDataSourceProvider = blocklistRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetOthersBlockedUserUseCase get() {
    // Arguments go in the constructor's order, data source first and dispatcher second, and are
    // fetched fresh from the providers on every call rather than cached in this factory.
    return newInstance(blocklistRemoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  public static GetOthersBlockedUserUseCase_Factory create(
      Provider<BlocklistRemoteDataSource> blocklistRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetOthersBlockedUserUseCase_Factory(blocklistRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static GetOthersBlockedUserUseCase newInstance(
      BlocklistRemoteDataSource blocklistRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new GetOthersBlockedUserUseCase(blocklistRemoteDataSource, ioDispatcher);
  }
}
