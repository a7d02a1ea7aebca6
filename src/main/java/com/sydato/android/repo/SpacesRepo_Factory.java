/*
 * Dagger factory for SpacesRepo, built from a remote spaces data source and an IO coroutine
 * dispatcher. get resolves both providers on each call and passes them to newInstance, and create
 * only stores them.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.SpacesRemoteDataSource;

public final class SpacesRepo_Factory implements Factory {
  private final Provider remoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public SpacesRepo_Factory(Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SpacesRepo get() {
    // Because the providers are raw, these casts are checked only at runtime.
    return newInstance((SpacesRemoteDataSource) remoteDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static SpacesRepo_Factory create(
      Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new SpacesRepo_Factory(remoteDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repo directly from instances, with no providers needed.
   */
  public static SpacesRepo newInstance(SpacesRemoteDataSource remoteDataSource,
      CoroutineDispatcher ioDispatcher) {
    return new SpacesRepo(remoteDataSource, ioDispatcher);
  }
}
