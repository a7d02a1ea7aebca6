package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.datasource.AlertFeedLocalDataSource;
import com.sydato.android.repo.datasource.AlertFeedRemoteDataSource;
import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Factory that builds a new AlertFeedRepo each time get is called, pulling every dependency from
 * its provider at that moment.
 */
public final class AlertFeedRepo_Factory implements d_2 {
  private final d_2 localDataSourceProvider;

  private final d_2 remoteDataSourceProvider;

  private final d_2 currentUserManagerProvider;

  private final d_2 ioDispatcherProvider;

  public AlertFeedRepo_Factory(d_2 localDataSourceProvider,
      d_2 remoteDataSourceProvider,
      d_2 currentUserManagerProvider,
      d_2 ioDispatcherProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AlertFeedRepo get() {
    // The casts must match the order and types that newInstance expects; a provider giving another
    // type fails here with a ClassCastException.
    return newInstance((AlertFeedLocalDataSource) localDataSourceProvider.get(), (AlertFeedRemoteDataSource) remoteDataSourceProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static AlertFeedRepo_Factory create(
      d_2 localDataSourceProvider,
      d_2 remoteDataSourceProvider,
      d_2 currentUserManagerProvider,
      d_2 ioDispatcherProvider) {
    return new AlertFeedRepo_Factory(localDataSourceProvider, remoteDataSourceProvider, currentUserManagerProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repo directly from dependencies that are already resolved, without going through
   * providers.
   */
  public static AlertFeedRepo newInstance(AlertFeedLocalDataSource localDataSource,
      AlertFeedRemoteDataSource remoteDataSource, CurrentUserManager currentUserManager,
      K_2 ioDispatcher) {
    return new AlertFeedRepo(localDataSource, remoteDataSource, currentUserManager, ioDispatcher);
  }
}
