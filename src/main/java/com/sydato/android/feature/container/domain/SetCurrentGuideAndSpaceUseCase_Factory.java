/*
 * Supplies SetCurrentGuideAndSpaceUseCase to Dagger. It holds a Context provider and a
 * CoroutineDispatcher provider. Each get() call reads both and passes them to newInstance, which
 * constructs a new use case. The static create method builds the factory from the providers.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class SetCurrentGuideAndSpaceUseCase_Factory implements Factory<SetCurrentGuideAndSpaceUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetCurrentGuideAndSpaceUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetCurrentGuideAndSpaceUseCase get() {
    // The context is read first and the dispatcher second, the order the constructor takes.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static SetCurrentGuideAndSpaceUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetCurrentGuideAndSpaceUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static SetCurrentGuideAndSpaceUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new SetCurrentGuideAndSpaceUseCase(context, ioDispatcher);
  }
}
