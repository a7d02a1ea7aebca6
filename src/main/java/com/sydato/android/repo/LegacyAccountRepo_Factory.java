/*
 * Builds LegacyAccountRepo objects for Dagger from a remote data source, a local data source and a
 * CoroutineDispatcher, each held behind its own Provider. The static create method and the public
 * constructor both just store the providers. get resolves them in remote, local, dispatcher order
 * and hands the results to newInstance, which calls the LegacyAccountRepo constructor.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.LegacyAccountLocalDataSource;
import com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyAccountRepo_Factory implements Factory<LegacyAccountRepo> {
  /**
   * Kept as a Provider so the remote data source is looked up again on every get call rather than
   * once when the factory is made.
   */
  private final Provider<LegacyAccountRemoteDataSource> remoteDataSourceProvider;

  private final Provider<LegacyAccountLocalDataSource> localDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LegacyAccountRepo_Factory(Provider<LegacyAccountRemoteDataSource> remoteDataSourceProvider,
      Provider<LegacyAccountLocalDataSource> localDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static LegacyAccountRepo_Factory create(
      Provider<LegacyAccountRemoteDataSource> remoteDataSourceProvider,
      Provider<LegacyAccountLocalDataSource> localDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LegacyAccountRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Parameter order here mirrors the LegacyAccountRepo constructor: remote source first, then
   * local source, then dispatcher.
   */
  public static LegacyAccountRepo newInstance(LegacyAccountRemoteDataSource remoteDataSource,
      LegacyAccountLocalDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
    return new LegacyAccountRepo(remoteDataSource, localDataSource, ioDispatcher);
  }

  @Override
  public LegacyAccountRepo get() {
    // No caching happens here, so two get calls yield two separate LegacyAccountRepo objects.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), ioDispatcherProvider.get());
  }
}
