/*
 * Supplies SetHasShownFirstTimeDrawerToolTipUseCase to Dagger. The factory keeps a Context
 * provider and a CoroutineDispatcher provider. Every get() call reads both and builds a new use
 * case through newInstance. Code that holds the two values can call newInstance without creating a
 * factory.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class SetHasShownFirstTimeDrawerToolTipUseCase_Factory implements Factory<SetHasShownFirstTimeDrawerToolTipUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetHasShownFirstTimeDrawerToolTipUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetHasShownFirstTimeDrawerToolTipUseCase get() {
    // Both providers are read on each call, so every call returns a separate object.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SetHasShownFirstTimeDrawerToolTipUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetHasShownFirstTimeDrawerToolTipUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static SetHasShownFirstTimeDrawerToolTipUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    // Passes the context first and the dispatcher second.
    return new SetHasShownFirstTimeDrawerToolTipUseCase(context, ioDispatcher);
  }
}
