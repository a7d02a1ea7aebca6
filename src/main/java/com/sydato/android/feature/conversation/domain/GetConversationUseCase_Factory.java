/*
 * Builds GetConversationUseCase objects from a Context, an IO CoroutineDispatcher and a
 * ConvertTwilioMessageToConversationMessageUseCase provider. get() resolves all three on each
 * call, so the converter is rebuilt or reused only according to what its provider does. The
 * converter's own needs, a dispatcher and a Gson, are met by that provider, not by this factory.
 */
package com.sydato.android.feature.conversation.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetConversationUseCase_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  private final Provider convertTwilioMessageToConversationMessageUseCaseProvider;

  public GetConversationUseCase_Factory(Provider contextProvider,
      Provider ioDispatcherProvider,
      Provider convertTwilioMessageToConversationMessageUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.convertTwilioMessageToConversationMessageUseCaseProvider = convertTwilioMessageToConversationMessageUseCaseProvider;
  }

  @Override
  public GetConversationUseCase get() {
    // Each value is cast from a raw Provider. A binding of the wrong type surfaces here as a
    // ClassCastException at run time.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (ConvertTwilioMessageToConversationMessageUseCase) convertTwilioMessageToConversationMessageUseCaseProvider.get());
  }

  public static GetConversationUseCase_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider,
      Provider convertTwilioMessageToConversationMessageUseCaseProvider) {
    return new GetConversationUseCase_Factory(contextProvider, ioDispatcherProvider, convertTwilioMessageToConversationMessageUseCaseProvider);
  }

  public static GetConversationUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher,
      ConvertTwilioMessageToConversationMessageUseCase convertTwilioMessageToConversationMessageUseCase) {
    return new GetConversationUseCase(context, ioDispatcher, convertTwilioMessageToConversationMessageUseCase);
  }
}
