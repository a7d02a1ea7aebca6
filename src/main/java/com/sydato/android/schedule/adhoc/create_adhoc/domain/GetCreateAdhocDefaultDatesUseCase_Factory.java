package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GetCreateAdhocDefaultDatesUseCase that needs only an IO coroutine dispatcher
 * and a Context. get resolves both providers and passes the values to newInstance, which calls the
 * constructor. create simply wraps the two providers in a new factory.
 */
public final class GetCreateAdhocDefaultDatesUseCase_Factory implements Factory<GetCreateAdhocDefaultDatesUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetCreateAdhocDefaultDatesUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCreateAdhocDefaultDatesUseCase get() {
    // A new use case is constructed on each call; the factory keeps no instance.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetCreateAdhocDefaultDatesUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new GetCreateAdhocDefaultDatesUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetCreateAdhocDefaultDatesUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetCreateAdhocDefaultDatesUseCase(ioDispatcher, context);
  }
}
