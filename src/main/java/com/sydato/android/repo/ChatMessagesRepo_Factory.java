package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Factory that builds a new ChatMessagesRepo on every get call, asking each provider for its value
 * at that moment.
 */
public final class ChatMessagesRepo_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 currentUserManagerProvider;

  public ChatMessagesRepo_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider,
      d_2 currentUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public ChatMessagesRepo get() {
    // Each cast has to match what the provider supplies, or this fails with a ClassCastException.
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static ChatMessagesRepo_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider,
      d_2 currentUserManagerProvider) {
    return new ChatMessagesRepo_Factory(contextProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  public static ChatMessagesRepo newInstance(Context context, K_2 ioDispatcher,
      CurrentUserManager currentUserManager) {
    return new ChatMessagesRepo(context, ioDispatcher, currentUserManager);
  }
}
