/*
 * Produces LimitedSessionRegistrationRepo instances for Dagger from three providers: a Context, a
 * LimitedSessionRegistrationRemoteDataSource and a CoroutineDispatcher. The constructor or the
 * static create method captures the providers once. Every get call pulls a value from each
 * provider and forwards them to newInstance, the single place the repository constructor is
 * invoked. No value is checked for null before it reaches that constructor.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LimitedSessionRegistrationRepo_Factory implements Factory<LimitedSessionRegistrationRepo> {
  private final Provider<Context> contextProvider;

  private final Provider<LimitedSessionRegistrationRemoteDataSource> remoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LimitedSessionRegistrationRepo_Factory(Provider<Context> contextProvider,
      Provider<LimitedSessionRegistrationRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Equivalent to calling the constructor; it gives callers a static way to obtain the factory.
   */
  public static LimitedSessionRegistrationRepo_Factory create(Provider<Context> contextProvider,
      Provider<LimitedSessionRegistrationRemoteDataSource> remoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LimitedSessionRegistrationRepo_Factory(contextProvider, remoteDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Usable without providers when the caller already has the Context, remote source and dispatcher
   * in hand.
   */
  public static LimitedSessionRegistrationRepo newInstance(Context context,
      LimitedSessionRegistrationRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new LimitedSessionRegistrationRepo(context, remoteDataSource, ioDispatcher);
  }

  @Override
  public LimitedSessionRegistrationRepo get() {
    // Providers are resolved left to right, Context first, and a fresh repository is returned
    // every time.
    return newInstance(contextProvider.get(), remoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }
}
