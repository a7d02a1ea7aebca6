/*
 * Dagger factory for GetUserGoogleCalendarsUseCase that keeps a dispatcher provider and a Context
 * provider and turns them into a use case on demand. create and the constructor only store the
 * providers. get reads them and calls newInstance, the one place that invokes the use case
 * constructor.
 */
package com.sydato.android.schedule.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserGoogleCalendarsUseCase_Factory implements Factory<GetUserGoogleCalendarsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetUserGoogleCalendarsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads both providers again on every call and returns a new object each time.
   */
  @Override
  public GetUserGoogleCalendarsUseCase get() {
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetUserGoogleCalendarsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new GetUserGoogleCalendarsUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetUserGoogleCalendarsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetUserGoogleCalendarsUseCase(ioDispatcher, context);
  }
}
