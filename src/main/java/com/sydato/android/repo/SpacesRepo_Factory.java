package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.datasource.SpacesRemoteDataSource;

/**
 * Factory that builds a new SpacesRepo on every get call from its remote source and dispatcher
 * providers.
 */
public final class SpacesRepo_Factory implements d_2 {
  private final d_2 remoteDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  public SpacesRepo_Factory(d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SpacesRepo get() {
    // Casts must follow the constructor order of remote source and then dispatcher.
    return newInstance((SpacesRemoteDataSource) remoteDataSourceProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static SpacesRepo_Factory create(
      d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new SpacesRepo_Factory(remoteDataSourceProvider, ioDispatcherProvider);
  }

  public static SpacesRepo newInstance(SpacesRemoteDataSource remoteDataSource,
      K_2 ioDispatcher) {
    return new SpacesRepo(remoteDataSource, ioDispatcher);
  }
}
