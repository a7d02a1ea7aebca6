package com.sydato.android.feature.interact.tag_sesion.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Each get() asks both providers again and builds a new use case.
 */
public final class FetchTagSessionsUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public FetchTagSessionsUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FetchTagSessionsUseCase get() {
    // Unchecked casts: the providers must yield these types or this throws ClassCastException.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static FetchTagSessionsUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 contextProvider) {
    return new FetchTagSessionsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static FetchTagSessionsUseCase newInstance(K_2 ioDispatcher, Context appContext) {
    return new FetchTagSessionsUseCase(ioDispatcher, appContext);
  }
}
