/*
 * Builds GetNumChatMessagesFlowUseCase from a coroutine dispatcher and a ChatMessagesRepo. get()
 * pulls both from their providers on each call, and create() and newInstance() are static ways to
 * build the factory or the use case directly.
 */
package com.sydato.android.feature.own_profile.connections.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.ChatMessagesRepo;

public final class GetNumChatMessagesFlowUseCase_Factory implements Factory<GetNumChatMessagesFlowUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ChatMessagesRepo> chatMessagesRepoProvider;

  public GetNumChatMessagesFlowUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ChatMessagesRepo> chatMessagesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.chatMessagesRepoProvider = chatMessagesRepoProvider;
  }

  @Override
  public GetNumChatMessagesFlowUseCase get() {
    // Each get() asks both providers again, so whether two use cases share a dispatcher or repo
    // depends on how those providers are scoped.
    return newInstance(ioDispatcherProvider.get(), chatMessagesRepoProvider.get());
  }

  public static GetNumChatMessagesFlowUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ChatMessagesRepo> chatMessagesRepoProvider) {
    return new GetNumChatMessagesFlowUseCase_Factory(ioDispatcherProvider, chatMessagesRepoProvider);
  }

  /**
   * Builds the use case from values already in hand, without going through providers.
   */
  public static GetNumChatMessagesFlowUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ChatMessagesRepo chatMessagesRepo) {
    return new GetNumChatMessagesFlowUseCase(ioDispatcher, chatMessagesRepo);
  }
}
