package com.sydato.android.repo.datasource;

import D3.Provider;

import Q6.IoDispatcher;

import android.content.Context;

/**
 * Provider for HomeLocalDataSource; each get() asks for a fresh dispatcher and context from the
 * wrapped providers and returns a new instance.
 */
public final class HomeLocalDataSource_Factory implements Provider<HomeLocalDataSource> {
  private final Provider<IoDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public HomeLocalDataSource_Factory(Provider<IoDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeLocalDataSource get() {
    // Dispatcher comes first here, unlike the other data source factories where context leads;
    // keep this order in step with the constructor.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static HomeLocalDataSource_Factory create(Provider<IoDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    return new HomeLocalDataSource_Factory(ioDispatcherProvider, contextProvider);
  }

  public static HomeLocalDataSource newInstance(IoDispatcher ioDispatcher, Context context) {
    return new HomeLocalDataSource(ioDispatcher, context);
  }
}
