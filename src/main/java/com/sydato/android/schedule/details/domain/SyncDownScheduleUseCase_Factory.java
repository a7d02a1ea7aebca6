/*
 * Builds SyncDownScheduleUseCase instances for Dagger from a Context provider and an IO
 * CoroutineDispatcher provider. get() resolves both and delegates to newInstance(), which calls
 * the constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDownScheduleUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SyncDownScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SyncDownScheduleUseCase get() {
    // Each call returns a new instance. This use case has no use case dependencies, and the
    // remove-session and alarm-register factories consume it.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SyncDownScheduleUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SyncDownScheduleUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static SyncDownScheduleUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new SyncDownScheduleUseCase(context, ioDispatcher);
  }
}
