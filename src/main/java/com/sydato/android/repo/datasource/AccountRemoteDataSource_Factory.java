package com.sydato.android.repo.datasource;

import dispatch.IoDispatcher;

import android.content.Context;

import com.sydato.android.rest.api.AccountApi;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Factory for AccountRemoteDataSource, the dependency AccountRepo_Factory pulls through its
 * provider.
 */
public final class AccountRemoteDataSource_Factory implements ProviderFactory<AccountRemoteDataSource> {
  private final Provider<AccountApi> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IoDispatcher> ioDispatcherProvider;

  public AccountRemoteDataSource_Factory(Provider<AccountApi> apiProvider,
      Provider<Context> contextProvider, Provider<IoDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static AccountRemoteDataSource_Factory create(Provider<AccountApi> apiProvider,
      Provider<Context> contextProvider, Provider<IoDispatcher> ioDispatcherProvider) {
    return new AccountRemoteDataSource_Factory(apiProvider, contextProvider, ioDispatcherProvider);
  }

  /**
   * Static constructor wrapper for already-resolved dependencies.
   */
  public static AccountRemoteDataSource newInstance(AccountApi api, Context context,
      IoDispatcher ioDispatcher) {
    return new AccountRemoteDataSource(api, context, ioDispatcher);
  }

  @Override
  public AccountRemoteDataSource get() {
    // Providers resolved as API, Context, dispatcher per the constructor; a new data source
    // results every call.
    return newInstance(apiProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }
}
