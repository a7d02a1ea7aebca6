/*
 * Creates AcceptEulaUseCase objects for Dagger. The factory keeps providers for an AccountRepo and
 * a CoroutineDispatcher, and get() resolves both and hands them to newInstance, which calls the
 * constructor.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcceptEulaUseCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AcceptEulaUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AcceptEulaUseCase get() {
    // Both providers are read on every call, repo first and then dispatcher, so each get() returns
    // a new use case.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static AcceptEulaUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AcceptEulaUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case without any provider when both dependencies are already in hand.
   */
  public static AcceptEulaUseCase newInstance(AccountRepo accountRepo, CoroutineDispatcher ioDispatcher) {
    return new AcceptEulaUseCase(accountRepo, ioDispatcher);
  }
}
