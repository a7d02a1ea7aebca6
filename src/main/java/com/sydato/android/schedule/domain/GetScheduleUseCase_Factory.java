/*
 * Supplies GetScheduleUseCase instances by resolving a dispatcher provider and a Context provider
 * and passing them to the use case constructor through newInstance. create and the public
 * constructor only store the two providers, so no provider is read until get is called.
 */
package com.sydato.android.schedule.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetScheduleUseCase_Factory implements Factory<GetScheduleUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetScheduleUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetScheduleUseCase get() {
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetScheduleUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    return new GetScheduleUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Static, so callers that already hold concrete values can skip the providers.
   */
  public static GetScheduleUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new GetScheduleUseCase(ioDispatcher, context);
  }
}
