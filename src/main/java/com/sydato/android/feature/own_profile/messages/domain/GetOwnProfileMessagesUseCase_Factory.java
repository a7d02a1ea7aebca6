/*
 * Builds GetOwnProfileMessagesUseCase objects for Dagger. Each get call asks the dispatcher and
 * ChatMessagesRepo providers for a value and passes both to newInstance, which calls the
 * constructor. create only stores the providers; nothing is resolved until get runs.
 */
package com.sydato.android.feature.own_profile.messages.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.ChatMessagesRepo;

public final class GetOwnProfileMessagesUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider chatMessagesRepoProvider;

  public GetOwnProfileMessagesUseCase_Factory(Provider ioDispatcherProvider,
      Provider chatMessagesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.chatMessagesRepoProvider = chatMessagesRepoProvider;
  }

  @Override
  public GetOwnProfileMessagesUseCase get() {
    // Arguments follow constructor order: dispatcher first, then repo. Swapping the providers
    // would fail at the casts rather than at compile time.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (ChatMessagesRepo) chatMessagesRepoProvider.get());
  }

  public static GetOwnProfileMessagesUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider chatMessagesRepoProvider) {
    return new GetOwnProfileMessagesUseCase_Factory(ioDispatcherProvider, chatMessagesRepoProvider);
  }

  public static GetOwnProfileMessagesUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ChatMessagesRepo chatMessagesRepo) {
    return new GetOwnProfileMessagesUseCase(ioDispatcher, chatMessagesRepo);
  }
}
