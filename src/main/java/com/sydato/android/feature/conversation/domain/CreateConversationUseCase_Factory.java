package com.sydato.android.feature.conversation.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.rest.api.ChatApi;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Builds a fresh CreateConversationUseCase on every get(); nothing is cached here.
 */
public final class CreateConversationUseCase_Factory implements d_2 {
  private final d_2 chatApiProvider;

  private final d_2 contextProvider;

  private final d_2 currentGuideManagerProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * All four parameters share one type, so swapping two still compiles. The mistake only shows up
   * in get() as a ClassCastException.
   */
  public CreateConversationUseCase_Factory(d_2 chatApiProvider,
      d_2 contextProvider, d_2 currentGuideManagerProvider,
      d_2 ioDispatcherProvider) {
    this.chatApiProvider = chatApiProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CreateConversationUseCase get() {
    // Dependencies are fetched in constructor order each time, so every instance sees whatever the
    // suppliers return at this moment.
    return newInstance((ChatApi) chatApiProvider.get(), (Context) contextProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static CreateConversationUseCase_Factory create(d_2 chatApiProvider,
      d_2 contextProvider, d_2 currentGuideManagerProvider,
      d_2 ioDispatcherProvider) {
    return new CreateConversationUseCase_Factory(chatApiProvider, contextProvider, currentGuideManagerProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path that skips the suppliers, with arguments in constructor order.
   */
  public static CreateConversationUseCase newInstance(ChatApi chatApi, Context context,
      CurrentGuideManager currentGuideManager, K_2 ioDispatcher) {
    return new CreateConversationUseCase(chatApi, context, currentGuideManager, ioDispatcher);
  }
}
