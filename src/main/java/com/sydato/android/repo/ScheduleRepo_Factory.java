/*
 * Creates ScheduleRepo objects for Dagger from a CoroutineDispatcher, a LegacyAccountApi and a
 * Context, each held behind a Provider. The dispatcher comes first in every signature here,
 * following the ScheduleRepo constructor. get resolves the three providers and passes the results
 * to newInstance, the only place this factory calls the ScheduleRepo constructor.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.network.LegacyAccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleRepo_Factory implements Factory<ScheduleRepo> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Takes the network-layer LegacyAccountApi directly, with no data source between it and the
   * repository.
   */
  private final Provider<LegacyAccountApi> legacyAccountApiProvider;

  private final Provider<Context> contextProvider;

  public ScheduleRepo_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LegacyAccountApi> legacyAccountApiProvider, Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyAccountApiProvider = legacyAccountApiProvider;
    this.contextProvider = contextProvider;
  }

  public static ScheduleRepo_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LegacyAccountApi> legacyAccountApiProvider, Provider<Context> contextProvider) {
    return new ScheduleRepo_Factory(ioDispatcherProvider, legacyAccountApiProvider, contextProvider);
  }

  public static ScheduleRepo newInstance(CoroutineDispatcher ioDispatcher,
      LegacyAccountApi legacyAccountApi, Context context) {
    return new ScheduleRepo(ioDispatcher, legacyAccountApi, context);
  }

  @Override
  public ScheduleRepo get() {
    // Lookups run dispatcher, then API, then Context, and each call builds a new ScheduleRepo.
    return newInstance(ioDispatcherProvider.get(), legacyAccountApiProvider.get(), contextProvider.get());
  }
}
