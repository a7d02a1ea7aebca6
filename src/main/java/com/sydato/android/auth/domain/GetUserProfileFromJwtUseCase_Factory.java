package com.sydato.android.auth.domain;

import N5.F_2;

import com.sydato.android.repo.AccountRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Every get() constructs a new GetUserProfileFromJwtUseCase. The repo and ioDispatcher providers
 * are consulted on each call rather than once at creation.
 */
public final class GetUserProfileFromJwtUseCase_Factory implements d_2 {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public GetUserProfileFromJwtUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetUserProfileFromJwtUseCase get() {
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetUserProfileFromJwtUseCase_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<F_2> ioDispatcherProvider) {
    return new GetUserProfileFromJwtUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Static helper so tests or callers can pass concrete instances directly.
   */
  public static GetUserProfileFromJwtUseCase newInstance(AccountRepo accountRepo,
      F_2 ioDispatcher) {
    return new GetUserProfileFromJwtUseCase(accountRepo, ioDispatcher);
  }
}
