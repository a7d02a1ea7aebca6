package com.sydato.android.schedule.details.domain;

import N5.F_2;

import android.content.Context;

import g3.d_2;

import javax.inject.Provider;

/**
 * Same shape as the ad hoc sync factory; each get() builds a new schedule sync use case.
 */
public final class SyncDownScheduleUseCase_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public SyncDownScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SyncDownScheduleUseCase get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SyncDownScheduleUseCase_Factory create(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new SyncDownScheduleUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction with context first, then the dispatcher.
   */
  public static SyncDownScheduleUseCase newInstance(Context context, F_2 ioDispatcher) {
    return new SyncDownScheduleUseCase(context, ioDispatcher);
  }
}
