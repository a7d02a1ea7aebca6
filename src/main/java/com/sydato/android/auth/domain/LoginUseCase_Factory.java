/*
 * Builds LoginUseCase objects for Dagger. The constructor stores an AccountRepo provider and a
 * CoroutineDispatcher provider. get() takes one value from each and passes both to newInstance,
 * which calls the LoginUseCase constructor.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces LoginUseCase from an AccountRepo and an CoroutineDispatcher supplied as the io dispatcher.
 */
public final class LoginUseCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LoginUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoginUseCase get() {
    // Both providers are queried again on every call, so whether instances repeat depends on the
    // providers' scoping and not on this factory. The repo is fetched before the dispatcher.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static LoginUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoginUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Argument order must match the LoginUseCase constructor: repo first, dispatcher second.
   */
  public static LoginUseCase newInstance(AccountRepo accountRepo, CoroutineDispatcher ioDispatcher) {
    return new LoginUseCase(accountRepo, ioDispatcher);
  }
}
