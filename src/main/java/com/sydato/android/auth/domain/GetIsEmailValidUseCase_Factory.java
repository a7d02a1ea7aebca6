package com.sydato.android.auth.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.manager.AccountManager;

/**
 * Builds a GetIsEmailValidUseCase from an account manager provider and a dispatcher provider,
 * asking each for a value on every get().
 */
public final class GetIsEmailValidUseCase_Factory implements d_2 {
  private final d_2 accountManagerProvider;

  private final d_2 ioDispatcherProvider;

  public GetIsEmailValidUseCase_Factory(d_2 accountManagerProvider,
      d_2 ioDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static GetIsEmailValidUseCase_Factory create(
      d_2 accountManagerProvider,
      d_2 ioDispatcherProvider) {
    return new GetIsEmailValidUseCase_Factory(accountManagerProvider, ioDispatcherProvider);
  }

  public static GetIsEmailValidUseCase newInstance(AccountManager accountManager,
      K_2 ioDispatcher) {
    return new GetIsEmailValidUseCase(accountManager, ioDispatcher);
  }

  @Override
  public GetIsEmailValidUseCase get() {
    // The casts assume the providers yield an AccountManager and a K_2; any other type throws
    // ClassCastException.
    return newInstance((AccountManager) accountManagerProvider.get(), (K_2) ioDispatcherProvider.get());
  }
}
