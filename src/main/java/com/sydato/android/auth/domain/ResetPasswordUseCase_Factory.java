/*
 * Builds ResetPasswordUseCase objects on demand for Dagger. Providers for an AccountRepo and a
 * CoroutineDispatcher are stored once, and every get() resolves both and passes them through
 * newInstance to the constructor.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordUseCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ResetPasswordUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // No instance is kept, so two get() calls yield two separate use cases.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ResetPasswordUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct constructor call, used both by get() and by callers that skip the providers.
   */
  public static ResetPasswordUseCase newInstance(AccountRepo accountRepo,
      CoroutineDispatcher ioDispatcher) {
    return new ResetPasswordUseCase(accountRepo, ioDispatcher);
  }
}
