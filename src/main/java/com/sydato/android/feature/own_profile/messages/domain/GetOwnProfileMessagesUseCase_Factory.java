package com.sydato.android.feature.own_profile.messages.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.ChatMessagesRepo;

/**
 * Provider for GetOwnProfileMessagesUseCase. Every get() creates a fresh use case, and nothing is
 * cached.
 */
public final class GetOwnProfileMessagesUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 chatMessagesRepoProvider;

  public GetOwnProfileMessagesUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 chatMessagesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.chatMessagesRepoProvider = chatMessagesRepoProvider;
  }

  @Override
  public GetOwnProfileMessagesUseCase get() {
    // The dispatcher comes first, matching the constructor. A provider of the wrong type fails at
    // these casts when get() runs.
    return newInstance((K_2) ioDispatcherProvider.get(), (ChatMessagesRepo) chatMessagesRepoProvider.get());
  }

  public static GetOwnProfileMessagesUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 chatMessagesRepoProvider) {
    return new GetOwnProfileMessagesUseCase_Factory(ioDispatcherProvider, chatMessagesRepoProvider);
  }

  public static GetOwnProfileMessagesUseCase newInstance(K_2 ioDispatcher,
      ChatMessagesRepo chatMessagesRepo) {
    return new GetOwnProfileMessagesUseCase(ioDispatcher, chatMessagesRepo);
  }
}
