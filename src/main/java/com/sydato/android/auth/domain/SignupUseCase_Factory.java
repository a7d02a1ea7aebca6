/*
 * Supplies SignupUseCase objects to Dagger. Providers for an AccountRepo and a CoroutineDispatcher
 * are captured by create() or the constructor and read by get(), which builds each use case
 * through newInstance.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupUseCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SignupUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SignupUseCase get() {
    // The provider lookups happen here, at request time, not when the factory is made.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SignupUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SignupUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case from values that are already resolved.
   */
  public static SignupUseCase newInstance(AccountRepo accountRepo, CoroutineDispatcher ioDispatcher) {
    return new SignupUseCase(accountRepo, ioDispatcher);
  }
}
