/*
 * Builds FetchNumChatMessagesUseCase instances for Dagger from a CoroutineDispatcher (named here
 * for IO work) and a ChatMessagesRepo, each read from its provider when get() runs.
 */
package com.sydato.android.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.ChatMessagesRepo;

public final class FetchNumChatMessagesUseCase_Factory implements Factory<FetchNumChatMessagesUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ChatMessagesRepo> chatMessagesRepoProvider;

  public FetchNumChatMessagesUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ChatMessagesRepo> chatMessagesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.chatMessagesRepoProvider = chatMessagesRepoProvider;
  }

  @Override
  public FetchNumChatMessagesUseCase get() {
    // A new use case is built on every call, with the dispatcher passed first to match the
    // constructor.
    return newInstance(ioDispatcherProvider.get(), chatMessagesRepoProvider.get());
  }

  public static FetchNumChatMessagesUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ChatMessagesRepo> chatMessagesRepoProvider) {
    return new FetchNumChatMessagesUseCase_Factory(ioDispatcherProvider, chatMessagesRepoProvider);
  }

  /**
   * Static entry point for code that already holds both dependencies and does not go through the
   * providers.
   */
  public static FetchNumChatMessagesUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ChatMessagesRepo chatMessagesRepo) {
    return new FetchNumChatMessagesUseCase(ioDispatcher, chatMessagesRepo);
  }
}
