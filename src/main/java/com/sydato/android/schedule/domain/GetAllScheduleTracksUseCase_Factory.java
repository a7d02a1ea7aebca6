/*
 * Produces GetAllScheduleTracksUseCase objects through dagger's Factory interface and holds
 * providers for a coroutine dispatcher and a Context. create wraps the providers in a new factory,
 * get resolves them, and newInstance passes the dispatcher first and the Context second to the use
 * case constructor.
 */
package com.sydato.android.schedule.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllScheduleTracksUseCase_Factory implements Factory<GetAllScheduleTracksUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetAllScheduleTracksUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new use case, because this factory caches nothing.
   */
  @Override
  public GetAllScheduleTracksUseCase get() {
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetAllScheduleTracksUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new GetAllScheduleTracksUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetAllScheduleTracksUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetAllScheduleTracksUseCase(ioDispatcher, context);
  }
}
