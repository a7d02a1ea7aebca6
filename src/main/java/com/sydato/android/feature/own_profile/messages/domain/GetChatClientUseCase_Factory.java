/*
 * Builds GetChatClientUseCase objects for Dagger from two providers: an IO coroutine dispatcher
 * and a ChatMessagesRepo. Each get call resolves both providers and constructs a new use case.
 * create stores the providers, and newInstance builds one directly from values already resolved.
 */
package com.sydato.android.feature.own_profile.messages.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.ChatMessagesRepo;

public final class GetChatClientUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider chatMessagesRepoProvider;

  public GetChatClientUseCase_Factory(Provider ioDispatcherProvider,
      Provider chatMessagesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.chatMessagesRepoProvider = chatMessagesRepoProvider;
  }

  @Override
  public GetChatClientUseCase get() {
    // The providers are raw, so these casts are unchecked until run time. A binding of the wrong
    // type fails here with a ClassCastException.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (ChatMessagesRepo) chatMessagesRepoProvider.get());
  }

  public static GetChatClientUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider chatMessagesRepoProvider) {
    return new GetChatClientUseCase_Factory(ioDispatcherProvider, chatMessagesRepoProvider);
  }

  public static GetChatClientUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ChatMessagesRepo chatMessagesRepo) {
    return new GetChatClientUseCase(ioDispatcher, chatMessagesRepo);
  }
}
