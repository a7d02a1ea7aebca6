package com.sydato.android.feature.conversation.domain;

import D3.d_2;

import Q6.K_2;

import com.google.gson.Gson;

/**
 * Builds a new ConvertTwilioMessageToConversationMessageUseCase on each get(), reading both
 * dependencies at that moment.
 */
public final class ConvertTwilioMessageToConversationMessageUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 gsonProvider;

  public ConvertTwilioMessageToConversationMessageUseCase_Factory(
      d_2 ioDispatcherProvider, d_2 gsonProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConvertTwilioMessageToConversationMessageUseCase get() {
    // Each cast throws ClassCastException if a supplier was wired to the wrong type.
    return newInstance((K_2) ioDispatcherProvider.get(), (Gson) gsonProvider.get());
  }

  public static ConvertTwilioMessageToConversationMessageUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 gsonProvider) {
    return new ConvertTwilioMessageToConversationMessageUseCase_Factory(ioDispatcherProvider, gsonProvider);
  }

  /**
   * Argument order must match the use case constructor.
   */
  public static ConvertTwilioMessageToConversationMessageUseCase newInstance(
      K_2 ioDispatcher, Gson gson) {
    return new ConvertTwilioMessageToConversationMessageUseCase(ioDispatcher, gson);
  }
}
