package com.sydato.android.feature.conversation.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a new GetConversationUseCase on every get(). The conversion use case comes from its own
 * supplier, which may yield a new instance each call.
 */
public final class GetConversationUseCase_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 convertTwilioMessageToConversationMessageUseCaseProvider;

  /**
   * The three parameters have the same declared type, so a swapped argument compiles and only
   * fails at the cast in get().
   */
  public GetConversationUseCase_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider,
      d_2 convertTwilioMessageToConversationMessageUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.convertTwilioMessageToConversationMessageUseCaseProvider = convertTwilioMessageToConversationMessageUseCaseProvider;
  }

  @Override
  public GetConversationUseCase get() {
    // The casts enforce the expected type of each supplied value at call time.
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get(), (ConvertTwilioMessageToConversationMessageUseCase) convertTwilioMessageToConversationMessageUseCaseProvider.get());
  }

  public static GetConversationUseCase_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider,
      d_2 convertTwilioMessageToConversationMessageUseCaseProvider) {
    return new GetConversationUseCase_Factory(contextProvider, ioDispatcherProvider, convertTwilioMessageToConversationMessageUseCaseProvider);
  }

  /**
   * Plain construction with arguments in constructor order.
   */
  public static GetConversationUseCase newInstance(Context context, K_2 ioDispatcher,
      ConvertTwilioMessageToConversationMessageUseCase convertTwilioMessageToConversationMessageUseCase) {
    return new GetConversationUseCase(context, ioDispatcher, convertTwilioMessageToConversationMessageUseCase);
  }
}
