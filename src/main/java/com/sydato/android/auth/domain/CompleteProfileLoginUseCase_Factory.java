/*
 * Produces CompleteProfileLoginUseCase objects for the Dagger graph from an AccountRepo and a
 * CoroutineDispatcher. Both come from providers captured at construction, and each get() call
 * resolves them and delegates to newInstance.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteProfileLoginUseCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CompleteProfileLoginUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CompleteProfileLoginUseCase get() {
    // Each call asks both providers again, and whether they hand back shared objects is up to the
    // providers.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CompleteProfileLoginUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CompleteProfileLoginUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Static path that builds the use case straight from values that are already resolved.
   */
  public static CompleteProfileLoginUseCase newInstance(AccountRepo accountRepo,
      CoroutineDispatcher ioDispatcher) {
    return new CompleteProfileLoginUseCase(accountRepo, ioDispatcher);
  }
}
