/*
 * Supplies GetGuideShareableUseCase to Dagger. It keeps a Context provider and a
 * CoroutineDispatcher provider, and each get() call reads both and builds a new use case through
 * newInstance. The static create method builds the factory from the providers.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetGuideShareableUseCase_Factory implements Factory<GetGuideShareableUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetGuideShareableUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetGuideShareableUseCase get() {
    // The context is read before the dispatcher, the same order the constructor takes.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetGuideShareableUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetGuideShareableUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetGuideShareableUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetGuideShareableUseCase(context, ioDispatcher);
  }
}
