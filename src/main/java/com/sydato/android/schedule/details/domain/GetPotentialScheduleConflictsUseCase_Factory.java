package com.sydato.android.schedule.details.domain;

import N5.F_2;

import android.content.Context;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds GetPotentialScheduleConflictsUseCase from a Context and the io dispatcher. Each get()
 * creates a new instance.
 */
public final class GetPotentialScheduleConflictsUseCase_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public GetPotentialScheduleConflictsUseCase_Factory(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetPotentialScheduleConflictsUseCase get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetPotentialScheduleConflictsUseCase_Factory create(
      Provider<Context> contextProvider, Provider<F_2> ioDispatcherProvider) {
    return new GetPotentialScheduleConflictsUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Context first, then dispatcher.
   */
  public static GetPotentialScheduleConflictsUseCase newInstance(Context context,
      F_2 ioDispatcher) {
    return new GetPotentialScheduleConflictsUseCase(context, ioDispatcher);
  }
}
