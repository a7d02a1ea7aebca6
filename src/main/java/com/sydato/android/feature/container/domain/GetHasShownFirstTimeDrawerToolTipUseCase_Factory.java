/*
 * Supplies GetHasShownFirstTimeDrawerToolTipUseCase to Dagger. The factory holds a Context
 * provider and a CoroutineDispatcher provider. Every get() call reads both and passes them to
 * newInstance, which constructs a new use case. Code that already holds the values can call
 * newInstance without a factory.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetHasShownFirstTimeDrawerToolTipUseCase_Factory implements Factory<GetHasShownFirstTimeDrawerToolTipUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetHasShownFirstTimeDrawerToolTipUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetHasShownFirstTimeDrawerToolTipUseCase get() {
    // Both providers are read on every call, so no use case object is reused between calls.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetHasShownFirstTimeDrawerToolTipUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetHasShownFirstTimeDrawerToolTipUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetHasShownFirstTimeDrawerToolTipUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    // Passes the context first and the dispatcher second.
    return new GetHasShownFirstTimeDrawerToolTipUseCase(context, ioDispatcher);
  }
}
