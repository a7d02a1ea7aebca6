package com.sydato.android.auth.domain;

import N5.F_2;

import com.sydato.android.repo.AccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Each get() reads both providers afresh and constructs a new AcceptEulaUseCase. Any sharing of
 * the repo or ioDispatcher comes from the providers, not from this class.
 */
public final class AcceptEulaUseCase_Factory implements d_2 {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public AcceptEulaUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AcceptEulaUseCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static AcceptEulaUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new AcceptEulaUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Static entry point for building the use case directly from ready instances.
   */
  public static AcceptEulaUseCase newInstance(AccountRepo accountRepo, F_2 ioDispatcher) {
    return new AcceptEulaUseCase(accountRepo, ioDispatcher);
  }
}
