/*
 * Builds GetMessageAndMarkAsReadUseCase instances for Dagger from a Context provider and an I/O
 * CoroutineDispatcher provider. create() stores both providers. Each get() asks both providers for
 * values and passes them to newInstance, so every call returns a new use case.
 */
package com.sydato.android.feature.message.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetMessageAndMarkAsReadUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public GetMessageAndMarkAsReadUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetMessageAndMarkAsReadUseCase get() {
    // The casts follow the constructor order (context, then dispatcher); a provider of the wrong
    // type fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GetMessageAndMarkAsReadUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new GetMessageAndMarkAsReadUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static GetMessageAndMarkAsReadUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new GetMessageAndMarkAsReadUseCase(context, ioDispatcher);
  }
}
