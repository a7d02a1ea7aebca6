/*
 * Supplies DeleteAdhocSessionFromScheduleUseCase objects to the injection graph. It keeps
 * providers for an Android Context and an IO coroutine dispatcher. get() resolves both and passes
 * them, context first, through newInstance to the use case constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAdhocSessionFromScheduleUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DeleteAdhocSessionFromScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DeleteAdhocSessionFromScheduleUseCase get() {
    // Both providers are queried on every call; the order context then dispatcher must match
    // newInstance's parameters.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static DeleteAdhocSessionFromScheduleUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DeleteAdhocSessionFromScheduleUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static DeleteAdhocSessionFromScheduleUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new DeleteAdhocSessionFromScheduleUseCase(context, ioDispatcher);
  }
}
