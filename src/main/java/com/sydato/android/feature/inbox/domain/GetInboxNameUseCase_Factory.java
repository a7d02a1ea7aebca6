package com.sydato.android.feature.inbox.domain;

import N5.F_2;

import android.content.Context;

import g3.d_2;

import javax.inject.Provider;

/**
 * Each get() returns a new GetInboxNameUseCase. Which Context it receives depends on the Context
 * provider's binding.
 */
public final class GetInboxNameUseCase_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public GetInboxNameUseCase_Factory(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetInboxNameUseCase get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static GetInboxNameUseCase_Factory create(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new GetInboxNameUseCase_Factory(contextProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case directly from values already in hand, bypassing the providers.
   */
  public static GetInboxNameUseCase newInstance(Context context, F_2 ioDispatcher) {
    return new GetInboxNameUseCase(context, ioDispatcher);
  }
}
