package com.sydato.android.feature.inbox.domain;

import N5.F_2;

import com.sydato.android.repo.MessagesRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Same dependencies as FetchMessagesUseCase_Factory, but each get() returns a new
 * GetMessagesUseCase.
 */
public final class GetMessagesUseCase_Factory implements d_2 {
  private final Provider<MessagesRepo> messagesRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public GetMessagesUseCase_Factory(Provider<MessagesRepo> messagesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    return newInstance(messagesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetMessagesUseCase_Factory create(Provider<MessagesRepo> messagesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new GetMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Arguments are positional and must match the constructor: repo, then dispatcher.
   */
  public static GetMessagesUseCase newInstance(MessagesRepo messagesRepo,
      F_2 ioDispatcher) {
    return new GetMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
