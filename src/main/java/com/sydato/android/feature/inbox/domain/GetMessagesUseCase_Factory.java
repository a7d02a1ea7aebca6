/*
 * Builds GetMessagesUseCase instances from the same kind of message-repository and dispatcher
 * providers as the fetch factory, so both use cases can be built over one repository binding.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.MessagesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMessagesUseCase_Factory implements Factory {
  private final Provider<MessagesRepo> messagesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetMessagesUseCase_Factory(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messagesRepoProvider = messagesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    // A fresh use case per call; the factory caches nothing, so any shared state lives only in
    // what the providers return.
    return newInstance(messagesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetMessagesUseCase_Factory create(Provider<MessagesRepo> messagesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetMessagesUseCase_Factory(messagesRepoProvider, ioDispatcherProvider);
  }

  public static GetMessagesUseCase newInstance(MessagesRepo messagesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetMessagesUseCase(messagesRepo, ioDispatcher);
  }
}
