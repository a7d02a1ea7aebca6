/*
 * Supplies AccountRepo instances through Dagger's Factory interface by holding one Provider for
 * each constructor dependency: a Context, an AccountRemoteDataSource and a CoroutineDispatcher.
 * The constructor or the static create method stores the three providers. Each get call then
 * resolves them and passes the values to newInstance, which calls the AccountRepo constructor
 * directly.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.datasource.AccountRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepo_Factory implements Factory<AccountRepo> {
  /**
   * Providers are stored here without being resolved, so no dependency is created until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountRemoteDataSource> accountRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountRepo_Factory(Provider<Context> contextProvider,
      Provider<AccountRemoteDataSource> accountRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.accountRemoteDataSourceProvider = accountRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static AccountRepo_Factory create(Provider<Context> contextProvider,
      Provider<AccountRemoteDataSource> accountRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountRepo_Factory(contextProvider, accountRemoteDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers build an AccountRepo from ready values without going through providers; get
   * reuses it, so both paths share one constructor call.
   */
  public static AccountRepo newInstance(Context context,
      AccountRemoteDataSource accountRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new AccountRepo(context, accountRemoteDataSource, ioDispatcher);
  }

  @Override
  public AccountRepo get() {
    // Each call asks all three providers for a value in argument order and builds a new
    // AccountRepo; whether the dependencies are shared depends on what the providers return.
    return newInstance(contextProvider.get(), accountRemoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }
}
