package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.datasource.GuideRemoteDataSource;

/**
 * Factory that builds a new GuideRepo on every get call from its remote source and dispatcher
 * providers.
 */
public final class GuideRepo_Factory implements d_2 {
  private final d_2 remoteDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  public GuideRepo_Factory(d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GuideRepo get() {
    // Casts must match the constructor order of remote source and then dispatcher.
    return newInstance((GuideRemoteDataSource) remoteDataSourceProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GuideRepo_Factory create(
      d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new GuideRepo_Factory(remoteDataSourceProvider, ioDispatcherProvider);
  }

  public static GuideRepo newInstance(GuideRemoteDataSource remoteDataSource,
      K_2 ioDispatcher) {
    return new GuideRepo(remoteDataSource, ioDispatcher);
  }
}
