/*
 * Builds SyncDownAdhocSessionsUseCase instances for Dagger from a Context provider and an IO
 * CoroutineDispatcher provider. get() resolves both and calls newInstance(), which calls the
 * constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncDownAdhocSessionsUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SyncDownAdhocSessionsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SyncDownAdhocSessionsUseCase get() {
    // Each call yields a new instance. It takes no other use cases, so it can be built before the
    // reminder use case that depends on it.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SyncDownAdhocSessionsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SyncDownAdhocSessionsUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static SyncDownAdhocSessionsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new SyncDownAdhocSessionsUseCase(context, ioDispatcher);
  }
}
