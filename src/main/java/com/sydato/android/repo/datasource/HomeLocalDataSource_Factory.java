/*
 * Creates HomeLocalDataSource for Dagger, taking a CoroutineDispatcher and a Context from
 * providers and passing them to the constructor. The dispatcher comes first in both the factory
 * and the constructor, unlike the Context-first order of the other data-source factories here.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class HomeLocalDataSource_Factory implements Factory<HomeLocalDataSource> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public HomeLocalDataSource_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeLocalDataSource get() {
    // Both providers are queried on each call, so every get() constructs a new data source.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static HomeLocalDataSource_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    return new HomeLocalDataSource_Factory(ioDispatcherProvider, contextProvider);
  }

  public static HomeLocalDataSource newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new HomeLocalDataSource(ioDispatcher, context);
  }
}
