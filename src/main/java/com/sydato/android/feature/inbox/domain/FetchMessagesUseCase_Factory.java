/*
 * Builds FetchMessagesUseCase instances: create stores a message-repository provider and a
 * dispatcher provider, get resolves both, and newInstance passes them to the constructor.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MessagesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchMessagesUseCase_Factory implements Factory {
  private final Provider<MessagesRepo> messagesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchMessagesUseCase_Factory(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchMessagesUseCase get() {
    // Every call resolves both providers again and returns a new use case; whether the repo and
    // dispatcher are shared between calls depends on their providers' scope.
    return newInstance(messagesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchMessagesUseCase_Factory create(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  public static FetchMessagesUseCase newInstance(MessagesRepo messagesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new FetchMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
