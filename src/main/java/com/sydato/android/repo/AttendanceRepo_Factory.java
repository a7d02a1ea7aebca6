/*
 * Dagger factory that produces AttendanceRepo from providers of the remote and local attendance
 * data sources and an IO dispatcher. get resolves all three on each call and hands them to
 * newInstance, and create only stores the providers.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.AttendanceLocalDataSource;
import com.sydato.android.repo.datasource.AttendanceRemoteDataSource;

public final class AttendanceRepo_Factory implements Factory {
  /**
   * The remote source comes first here, the reverse of AlertFeedRepo_Factory, because this order
   * matches AttendanceRepo's constructor.
   */
  private final Provider remoteDataSourceProvider;

  private final Provider localDataSourceProvider;

  private final Provider ioDispatcherProvider;

  public AttendanceRepo_Factory(Provider remoteDataSourceProvider,
      Provider localDataSourceProvider,
      Provider ioDispatcherProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AttendanceRepo get() {
    // Raw providers leave these casts unchecked at compile time, so a type mismatch shows up only
    // at runtime.
    return newInstance((AttendanceRemoteDataSource) remoteDataSourceProvider.get(), (AttendanceLocalDataSource) localDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static AttendanceRepo_Factory create(
      Provider remoteDataSourceProvider,
      Provider localDataSourceProvider,
      Provider ioDispatcherProvider) {
    return new AttendanceRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, ioDispatcherProvider);
  }

  public static AttendanceRepo newInstance(AttendanceRemoteDataSource remoteDataSource,
      AttendanceLocalDataSource localDataSource, CoroutineDispatcher ioDispatcher) {
    return new AttendanceRepo(remoteDataSource, localDataSource, ioDispatcher);
  }
}
