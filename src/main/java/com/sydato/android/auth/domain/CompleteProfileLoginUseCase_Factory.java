package com.sydato.android.auth.domain;

import N5.F_2;

import com.sydato.android.repo.AccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Produces a fresh CompleteProfileLoginUseCase per get(). Both dependencies are fetched from their
 * providers at that moment, never stored as instances.
 */
public final class CompleteProfileLoginUseCase_Factory implements d_2 {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public CompleteProfileLoginUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CompleteProfileLoginUseCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CompleteProfileLoginUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new CompleteProfileLoginUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Usable without providers when both dependencies are already at hand.
   */
  public static CompleteProfileLoginUseCase newInstance(AccountRepo accountRepo,
      F_2 ioDispatcher) {
    return new CompleteProfileLoginUseCase(accountRepo, ioDispatcher);
  }
}
