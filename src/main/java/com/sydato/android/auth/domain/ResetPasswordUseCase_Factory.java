package com.sydato.android.auth.domain;

import N5.F_2;

import com.sydato.android.repo.AccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Unscoped: each get() makes a new ResetPasswordUseCase from whatever the two providers return at
 * that moment.
 */
public final class ResetPasswordUseCase_Factory implements d_2 {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public ResetPasswordUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new ResetPasswordUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case from concrete instances, skipping the providers.
   */
  public static ResetPasswordUseCase newInstance(AccountRepo accountRepo,
      F_2 ioDispatcher) {
    return new ResetPasswordUseCase(accountRepo, ioDispatcher);
  }
}
