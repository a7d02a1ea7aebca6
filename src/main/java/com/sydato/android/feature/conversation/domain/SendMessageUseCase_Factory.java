/*
 * Builds SendMessageUseCase objects from three providers: an IO CoroutineDispatcher, a
 * CurrentGuideManager and a Gson. get() resolves each provider once per call and passes the values
 * to newInstance, which just calls the constructor. The factory holds only the providers.
 */
package com.sydato.android.feature.conversation.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.google.gson.Gson;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class SendMessageUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider gsonProvider;

  public SendMessageUseCase_Factory(Provider ioDispatcherProvider,
      Provider currentGuideManagerProvider, Provider gsonProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // The three casts are unchecked at compile time because the providers are raw. Passing
    // providers to the constructor in the wrong order shows up only here, as a ClassCastException.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (Gson) gsonProvider.get());
  }

  public static SendMessageUseCase_Factory create(Provider ioDispatcherProvider,
      Provider currentGuideManagerProvider, Provider gsonProvider) {
    return new SendMessageUseCase_Factory(ioDispatcherProvider, currentGuideManagerProvider, gsonProvider);
  }

  public static SendMessageUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentGuideManager currentGuideManager, Gson gson) {
    return new SendMessageUseCase(ioDispatcher, currentGuideManager, gson);
  }
}
