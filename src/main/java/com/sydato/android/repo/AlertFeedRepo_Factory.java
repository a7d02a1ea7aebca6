/*
 * Dagger factory that builds an AlertFeedRepo from four providers: the local and remote alert feed
 * data sources, the current user manager and an IO coroutine dispatcher. Each get call asks every
 * provider for a value and passes the values to newInstance, which calls the constructor directly.
 * create only wraps the providers, so no dependency is resolved until get runs.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.datasource.AlertFeedLocalDataSource;
import com.sydato.android.repo.datasource.AlertFeedRemoteDataSource;
import com.sydato.persistence.domain.CurrentUserManager;

public final class AlertFeedRepo_Factory implements Factory {
  /**
   * The providers are raw-typed, so get casts each value; a binding of the wrong type fails there
   * with ClassCastException.
   */
  private final Provider localDataSourceProvider;

  private final Provider remoteDataSourceProvider;

  private final Provider currentUserManagerProvider;

  private final Provider ioDispatcherProvider;

  public AlertFeedRepo_Factory(Provider localDataSourceProvider,
      Provider remoteDataSourceProvider,
      Provider currentUserManagerProvider,
      Provider ioDispatcherProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AlertFeedRepo get() {
    // The argument order here must match the constructor: local source, remote source, user
    // manager, dispatcher.
    return newInstance((AlertFeedLocalDataSource) localDataSourceProvider.get(), (AlertFeedRemoteDataSource) remoteDataSourceProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static AlertFeedRepo_Factory create(
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider,
      Provider currentUserManagerProvider,
      Provider ioDispatcherProvider) {
    return new AlertFeedRepo_Factory(localDataSourceProvider, remoteDataSourceProvider, currentUserManagerProvider, ioDispatcherProvider);
  }

  /**
   * Skips the providers so the repo can be built from instances already in hand.
   */
  public static AlertFeedRepo newInstance(AlertFeedLocalDataSource localDataSource,
      AlertFeedRemoteDataSource remoteDataSource, CurrentUserManager currentUserManager,
      CoroutineDispatcher ioDispatcher) {
    return new AlertFeedRepo(localDataSource, remoteDataSource, currentUserManager, ioDispatcher);
  }
}
