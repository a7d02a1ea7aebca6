package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.datasource.DeferredDownloadRemoteDataSource;

/**
 * Factory for DeferredDownloadRepo; the dispatcher provider comes first, matching the repo
 * constructor.
 */
public final class DeferredDownloadRepo_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 remoteDataSourceProvider;

  public DeferredDownloadRepo_Factory(d_2 ioDispatcherProvider,
      d_2 remoteDataSourceProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public DeferredDownloadRepo get() {
    // Both providers are asked on every call, so no instance is shared between calls here.
    return newInstance((K_2) ioDispatcherProvider.get(), (DeferredDownloadRemoteDataSource) remoteDataSourceProvider.get());
  }

  public static DeferredDownloadRepo_Factory create(d_2 ioDispatcherProvider,
      d_2 remoteDataSourceProvider) {
    return new DeferredDownloadRepo_Factory(ioDispatcherProvider, remoteDataSourceProvider);
  }

  public static DeferredDownloadRepo newInstance(K_2 ioDispatcher,
      DeferredDownloadRemoteDataSource remoteDataSource) {
    return new DeferredDownloadRepo(ioDispatcher, remoteDataSource);
  }
}
