/*
 * Supplies TrackCurrentMenuItemClickedUseCase to Dagger. It holds a CoroutineDispatcher provider
 * and a Context provider. Each get() call reads both and hands them to newInstance, which
 * constructs a new use case. The static create method wraps the two providers in a factory.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class TrackCurrentMenuItemClickedUseCase_Factory implements Factory<TrackCurrentMenuItemClickedUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public TrackCurrentMenuItemClickedUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackCurrentMenuItemClickedUseCase get() {
    // The dispatcher comes before the context here, matching this use case's constructor rather
    // than the context-first order used elsewhere.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static TrackCurrentMenuItemClickedUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new TrackCurrentMenuItemClickedUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static TrackCurrentMenuItemClickedUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new TrackCurrentMenuItemClickedUseCase(ioDispatcher, context);
  }
}
