package com.sydato.android.auth.domain;

import N5.F_2;

import com.sydato.android.repo.AccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Creates a separate SignupUseCase on every get(). Sharing of the repo or ioDispatcher depends
 * only on how their providers are scoped.
 */
public final class SignupUseCase_Factory implements d_2 {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public SignupUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SignupUseCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SignupUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new SignupUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Allows direct construction when no Provider is available.
   */
  public static SignupUseCase newInstance(AccountRepo accountRepo, F_2 ioDispatcher) {
    return new SignupUseCase(accountRepo, ioDispatcher);
  }
}
