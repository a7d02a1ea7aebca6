package com.sydato.android.auth.domain;

import N5.F_2;

import com.sydato.android.repo.AccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Every get() yields a new ChangePasswordUserCase. The repo and ioDispatcher are re-read from
 * their providers each time, so their lifetime is whatever those providers give.
 */
public final class ChangePasswordUserCase_Factory implements d_2 {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public ChangePasswordUserCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ChangePasswordUserCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ChangePasswordUserCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new ChangePasswordUserCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path, bypassing the providers entirely.
   */
  public static ChangePasswordUserCase newInstance(AccountRepo accountRepo,
      F_2 ioDispatcher) {
    return new ChangePasswordUserCase(accountRepo, ioDispatcher);
  }
}
