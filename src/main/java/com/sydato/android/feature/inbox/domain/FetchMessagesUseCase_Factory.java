package com.sydato.android.feature.inbox.domain;

import N5.F_2;

import com.sydato.android.repo.MessagesRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Each get() builds a new FetchMessagesUseCase. Nothing is cached here, so any sharing depends on
 * how this factory is scoped.
 */
public final class FetchMessagesUseCase_Factory implements d_2 {
  private final Provider<MessagesRepo> messagesRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public FetchMessagesUseCase_Factory(Provider<MessagesRepo> messagesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchMessagesUseCase get() {
    // Both providers are queried again on every call, repo first, then dispatcher.
    return newInstance(messagesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchMessagesUseCase_Factory create(Provider<MessagesRepo> messagesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new FetchMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  public static FetchMessagesUseCase newInstance(MessagesRepo messagesRepo,
      F_2 ioDispatcher) {
    return new FetchMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
