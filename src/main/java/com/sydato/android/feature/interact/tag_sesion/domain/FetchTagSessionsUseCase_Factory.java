/*
 * Dagger factory for FetchTagSessionsUseCase. Each get() call reads the IO dispatcher and context
 * providers and builds a new use case through newInstance. The providers are raw, so their results
 * are cast to CoroutineDispatcher and Context.
 */
package com.sydato.android.feature.interact.tag_sesion.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class FetchTagSessionsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public FetchTagSessionsUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FetchTagSessionsUseCase get() {
    // Neither value is cached. Every call asks both providers again.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static FetchTagSessionsUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider) {
    return new FetchTagSessionsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * The context is passed on as the use case's appContext argument.
   */
  public static FetchTagSessionsUseCase newInstance(CoroutineDispatcher ioDispatcher, Context appContext) {
    return new FetchTagSessionsUseCase(ioDispatcher, appContext);
  }
}
