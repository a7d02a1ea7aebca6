/*
 * Builds ConvertTwilioMessageToConversationMessageUseCase objects from two providers, an IO
 * CoroutineDispatcher and a Gson. Each get() asks both providers again and passes the results to
 * newInstance, so the factory keeps no use-case instance of its own.
 */
package com.sydato.android.feature.conversation.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.google.gson.Gson;

public final class ConvertTwilioMessageToConversationMessageUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider gsonProvider;

  public ConvertTwilioMessageToConversationMessageUseCase_Factory(
      Provider ioDispatcherProvider, Provider gsonProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConvertTwilioMessageToConversationMessageUseCase get() {
    // The providers are raw, so these casts are checked only at run time. A provider bound to the
    // wrong type throws ClassCastException here, not at compile time.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Gson) gsonProvider.get());
  }

  public static ConvertTwilioMessageToConversationMessageUseCase_Factory create(
      Provider ioDispatcherProvider, Provider gsonProvider) {
    return new ConvertTwilioMessageToConversationMessageUseCase_Factory(ioDispatcherProvider, gsonProvider);
  }

  public static ConvertTwilioMessageToConversationMessageUseCase newInstance(
      CoroutineDispatcher ioDispatcher, Gson gson) {
    return new ConvertTwilioMessageToConversationMessageUseCase(ioDispatcher, gson);
  }
}
