/*
 * Dagger factory that builds DeferredDownloadRepo from an IO coroutine dispatcher and a remote
 * data source. get resolves both providers on every call and passes them to newInstance,
 * dispatcher first.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.DeferredDownloadRemoteDataSource;

public final class DeferredDownloadRepo_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider remoteDataSourceProvider;

  public DeferredDownloadRepo_Factory(Provider ioDispatcherProvider,
      Provider remoteDataSourceProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DeferredDownloadRepo get() {
    // The casts from raw providers fail at runtime, not at compile time, if a binding has the
    // wrong type.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (DeferredDownloadRemoteDataSource) remoteDataSourceProvider.get());
  }

  public static DeferredDownloadRepo_Factory create(Provider ioDispatcherProvider,
      Provider remoteDataSourceProvider) {
    return new DeferredDownloadRepo_Factory(ioDispatcherProvider, remoteDataSourceProvider);
  }

  /**
   * The parameter order, dispatcher then data source, mirrors the repo constructor.
   */
  public static DeferredDownloadRepo newInstance(CoroutineDispatcher ioDispatcher,
      DeferredDownloadRemoteDataSource remoteDataSource) {
    return new DeferredDownloadRepo(ioDispatcher, remoteDataSource);
  }
}
