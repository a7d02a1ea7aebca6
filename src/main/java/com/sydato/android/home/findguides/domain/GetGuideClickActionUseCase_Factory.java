package com.sydato.android.home.findguides.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

/**
 * Builds a GetGuideClickActionUseCase from four providers, resolving each of them again on every
 * get().
 */
public final class GetGuideClickActionUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  private final d_2 currentSpaceManagerProvider;

  private final d_2 currentUserManagerProvider;

  public GetGuideClickActionUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider, d_2 currentSpaceManagerProvider,
      d_2 currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetGuideClickActionUseCase get() {
    // Argument order must match the use case constructor: dispatcher, context, space manager, user
    // manager; a swapped provider fails with a ClassCastException here.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static GetGuideClickActionUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 contextProvider,
      d_2 currentSpaceManagerProvider,
      d_2 currentUserManagerProvider) {
    return new GetGuideClickActionUseCase_Factory(ioDispatcherProvider, contextProvider, currentSpaceManagerProvider, currentUserManagerProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the dependencies.
   */
  public static GetGuideClickActionUseCase newInstance(K_2 ioDispatcher, Context context,
      CurrentSpaceManager currentSpaceManager, CurrentUserManager currentUserManager) {
    return new GetGuideClickActionUseCase(ioDispatcher, context, currentSpaceManager, currentUserManager);
  }
}
