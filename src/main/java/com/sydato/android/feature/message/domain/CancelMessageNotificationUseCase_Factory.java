/*
 * Builds CancelMessageNotificationUseCase instances for Dagger from a Context provider and an I/O
 * CoroutineDispatcher provider. create() stores both providers. Each get() asks both providers for
 * values and passes them to newInstance, so every call returns a new use case.
 */
package com.sydato.android.feature.message.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class CancelMessageNotificationUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public CancelMessageNotificationUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CancelMessageNotificationUseCase get() {
    // The casts follow the constructor order (context, then dispatcher); a provider supplying the
    // wrong type fails here with ClassCastException.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static CancelMessageNotificationUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new CancelMessageNotificationUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  public static CancelMessageNotificationUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new CancelMessageNotificationUseCase(context, ioDispatcher);
  }
}
