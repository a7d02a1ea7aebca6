/*
 * Supplies GetPotentialScheduleConflictsUseCase objects to the injection graph. It keeps providers
 * for an Android Context and an IO coroutine dispatcher. get() resolves both and passes them,
 * context first, through newInstance to the use case constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPotentialScheduleConflictsUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetPotentialScheduleConflictsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetPotentialScheduleConflictsUseCase get() {
    // Both providers are resolved again on each call, context then dispatcher, matching
    // newInstance's parameter order.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetPotentialScheduleConflictsUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetPotentialScheduleConflictsUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetPotentialScheduleConflictsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetPotentialScheduleConflictsUseCase(context, ioDispatcher);
  }
}
