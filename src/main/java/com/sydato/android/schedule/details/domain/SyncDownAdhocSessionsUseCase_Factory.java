package com.sydato.android.schedule.details.domain;

import N5.F_2;

import android.content.Context;

import g3.d_2;

import javax.inject.Provider;

/**
 * Needs only a context and a dispatcher, so any use case depending on it can be built without a
 * cycle.
 */
public final class SyncDownAdhocSessionsUseCase_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public SyncDownAdhocSessionsUseCase_Factory(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SyncDownAdhocSessionsUseCase get() {
    // Each get() creates a separate sync use case.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SyncDownAdhocSessionsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new SyncDownAdhocSessionsUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static SyncDownAdhocSessionsUseCase newInstance(Context context,
      F_2 ioDispatcher) {
    return new SyncDownAdhocSessionsUseCase(context, ioDispatcher);
  }
}
