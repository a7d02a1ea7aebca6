package com.sydato.android.schedule.details.domain;

import N5.F_2;

import android.content.Context;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds DeleteAdhocSessionFromScheduleUseCase from a Context and the io dispatcher only; no repo
 * is injected.
 */
public final class DeleteAdhocSessionFromScheduleUseCase_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public DeleteAdhocSessionFromScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DeleteAdhocSessionFromScheduleUseCase get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static DeleteAdhocSessionFromScheduleUseCase_Factory create(
      Provider<Context> contextProvider, Provider<F_2> ioDispatcherProvider) {
    return new DeleteAdhocSessionFromScheduleUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction for callers already holding both values.
   */
  public static DeleteAdhocSessionFromScheduleUseCase newInstance(Context context,
      F_2 ioDispatcher) {
    return new DeleteAdhocSessionFromScheduleUseCase(context, ioDispatcher);
  }
}
