package com.sydato.android.feature.own_profile.messages.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.ChatMessagesRepo;

/**
 * Provider for GetChatClientUseCase. Each get() builds a new instance from whatever its two
 * providers return at that moment.
 */
public final class GetChatClientUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 chatMessagesRepoProvider;

  public GetChatClientUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 chatMessagesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.chatMessagesRepoProvider = chatMessagesRepoProvider;
  }

  @Override
  public GetChatClientUseCase get() {
    // These casts are unchecked. A provider bound to the wrong type throws ClassCastException
    // here, not at construction.
    return newInstance((K_2) ioDispatcherProvider.get(), (ChatMessagesRepo) chatMessagesRepoProvider.get());
  }

  public static GetChatClientUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 chatMessagesRepoProvider) {
    return new GetChatClientUseCase_Factory(ioDispatcherProvider, chatMessagesRepoProvider);
  }

  public static GetChatClientUseCase newInstance(K_2 ioDispatcher,
      ChatMessagesRepo chatMessagesRepo) {
    return new GetChatClientUseCase(ioDispatcher, chatMessagesRepo);
  }
}
