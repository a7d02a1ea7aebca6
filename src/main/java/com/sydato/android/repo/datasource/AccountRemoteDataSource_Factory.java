/*
 * Supplies AccountRemoteDataSource instances for Dagger from an AccountApi, a Context and a
 * CoroutineDispatcher. AccountRepo_Factory takes a Provider of this type, so objects built here
 * can be the remote source handed to AccountRepo. Providers are stored once. get resolves them in
 * API, Context, dispatcher order and passes them through newInstance to the constructor.
 */
package com.sydato.android.repo.datasource;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.rest.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRemoteDataSource_Factory implements Factory<AccountRemoteDataSource> {
  private final Provider<AccountApi> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountRemoteDataSource_Factory(Provider<AccountApi> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static AccountRemoteDataSource_Factory create(Provider<AccountApi> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountRemoteDataSource_Factory(apiProvider, contextProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path for callers that already hold the API, Context and dispatcher.
   */
  public static AccountRemoteDataSource newInstance(AccountApi api, Context context,
      CoroutineDispatcher ioDispatcher) {
    return new AccountRemoteDataSource(api, context, ioDispatcher);
  }

  @Override
  public AccountRemoteDataSource get() {
    // Nothing is cached, so each call yields a separate data source.
    return newInstance(apiProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }
}
