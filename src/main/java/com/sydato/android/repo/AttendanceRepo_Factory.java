package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.datasource.AttendanceLocalDataSource;
import com.sydato.android.repo.datasource.AttendanceRemoteDataSource;

/**
 * Factory that builds a new AttendanceRepo on every get call from its three providers.
 */
public final class AttendanceRepo_Factory implements d_2 {
  private final d_2 remoteDataSourceProvider;

  private final d_2 localDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  public AttendanceRepo_Factory(d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider,
      d_2 ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AttendanceRepo get() {
    // The remote source comes first here, unlike the alert feed factory, so arguments must follow
    // this constructor's order.
    return newInstance((AttendanceRemoteDataSource) remoteDataSourceProvider.get(), (AttendanceLocalDataSource) localDataSourceProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  /**
   * Static entry point that only wraps the providers; nothing is resolved until get is called.
   */
  public static AttendanceRepo_Factory create(
      d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider,
      d_2 ioDispatcherProvider) {
    return new AttendanceRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider);
  }

  public static AttendanceRepo newInstance(AttendanceRemoteDataSource remoteDataSource,
      AttendanceLocalDataSource localDataSource, K_2 ioDispatcher) {
    return new AttendanceRepo(remoteDataSource, localDataSource, ioDispatcher);
  }
}
