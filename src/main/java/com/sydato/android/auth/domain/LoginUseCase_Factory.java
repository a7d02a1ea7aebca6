package com.sydato.android.auth.domain;

import N5.F_2;

import com.sydato.android.repo.AccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Produces LoginUseCase from an AccountRepo and an F_2 supplied as the io dispatcher.
 */
public final class LoginUseCase_Factory implements d_2 {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public LoginUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoginUseCase get() {
    // Each call asks both providers anew, so each call yields a fresh LoginUseCase.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new LoginUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds a LoginUseCase directly from given values; used by get() and usable without providers,
   * such as in tests.
   */
  public static LoginUseCase newInstance(AccountRepo accountRepo, F_2 ioDispatcher) {
    return new LoginUseCase(accountRepo, ioDispatcher);
  }
}
