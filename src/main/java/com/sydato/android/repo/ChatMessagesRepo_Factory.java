/*
 * Dagger factory for ChatMessagesRepo, which takes an Android Context, an IO coroutine dispatcher
 * and the current user manager. get pulls each value from its provider in that order and forwards
 * them to newInstance, and create just wraps the providers.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

public final class ChatMessagesRepo_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  private final Provider currentUserManagerProvider;

  public ChatMessagesRepo_Factory(Provider contextProvider,
      Provider ioDispatcherProvider,
      Provider currentUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public ChatMessagesRepo get() {
    // Every get call queries all three providers again; whether the same Context or user manager
    // comes back depends on how those providers are scoped.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static ChatMessagesRepo_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider,
      Provider currentUserManagerProvider) {
    return new ChatMessagesRepo_Factory(contextProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  /**
   * Calls the constructor directly with ready instances, bypassing the providers.
   */
  public static ChatMessagesRepo newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CurrentUserManager currentUserManager) {
    return new ChatMessagesRepo(context, ioDispatcher, currentUserManager);
  }
}
