/*
 * Builds DownloadSessionsToGoogleCalendarUseCase instances from two injected providers, one for a
 * coroutine dispatcher and one for an Android Context. get reads both providers and hands the
 * values to the static newInstance, which calls the use case constructor. create is a static
 * shortcut for the factory constructor.
 */
package com.sydato.android.schedule.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadSessionsToGoogleCalendarUseCase_Factory implements Factory<DownloadSessionsToGoogleCalendarUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public DownloadSessionsToGoogleCalendarUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls get on each provider every time and returns a new use case, so any sharing of the
   * dispatcher or Context depends on those providers.
   */
  @Override
  public DownloadSessionsToGoogleCalendarUseCase get() {
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static DownloadSessionsToGoogleCalendarUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new DownloadSessionsToGoogleCalendarUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static DownloadSessionsToGoogleCalendarUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new DownloadSessionsToGoogleCalendarUseCase(ioDispatcher, context);
  }
}
