/*
 * Dagger factory that creates GuideRepo from a remote guide data source and an IO dispatcher. get
 * resolves both providers each time and forwards them to newInstance, while create stores the
 * providers without resolving anything.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.GuideRemoteDataSource;

public final class GuideRepo_Factory implements Factory {
  private final Provider remoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public GuideRepo_Factory(Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GuideRepo get() {
    // Both values come from raw providers and are cast here, so a wrong binding fails at runtime.
    return newInstance((GuideRemoteDataSource) remoteDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GuideRepo_Factory create(
      Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new GuideRepo_Factory(remoteDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Static path that builds the repo without going through the providers.
   */
  public static GuideRepo newInstance(GuideRemoteDataSource remoteDataSource,
      CoroutineDispatcher ioDispatcher) {
    return new GuideRepo(remoteDataSource, ioDispatcher);
  }
}
