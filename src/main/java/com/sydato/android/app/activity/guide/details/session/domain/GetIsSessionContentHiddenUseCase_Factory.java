package com.sydato.android.app.activity.guide.details.session.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Builds a GetIsSessionContentHiddenUseCase from two providers, resolving both again on every
 * get() call.
 */
public final class GetIsSessionContentHiddenUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public GetIsSessionContentHiddenUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public static GetIsSessionContentHiddenUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 contextProvider) {
    return new GetIsSessionContentHiddenUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Lets callers build the use case directly from already resolved values, bypassing the
   * providers.
   */
  public static GetIsSessionContentHiddenUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new GetIsSessionContentHiddenUseCase(ioDispatcher, context);
  }

  @Override
  public GetIsSessionContentHiddenUseCase get() {
    // The casts rely on the providers being wired to a K_2 and a Context; a wrong binding fails
    // here with ClassCastException.
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }
}
