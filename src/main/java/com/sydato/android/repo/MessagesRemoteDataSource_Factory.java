package com.sydato.android.repo;

import dispatch.IoDispatcher;

import android.content.Context;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Factory for MessagesRemoteDataSource; it lives in the repo package rather than datasource, so
 * imports elsewhere must reference this package.
 */
public final class MessagesRemoteDataSource_Factory implements ProviderFactory<MessagesRemoteDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<IoDispatcher> ioDispatcherProvider;

  public MessagesRemoteDataSource_Factory(Provider<Context> contextProvider,
      Provider<IoDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MessagesRemoteDataSource_Factory create(Provider<Context> contextProvider,
      Provider<IoDispatcher> ioDispatcherProvider) {
    return new MessagesRemoteDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  public static MessagesRemoteDataSource newInstance(Context context, IoDispatcher ioDispatcher) {
    return new MessagesRemoteDataSource(context, ioDispatcher);
  }

  @Override
  public MessagesRemoteDataSource get() {
    // Builds a fresh data source from Context and dispatcher on every call; no reuse across calls.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }
}
