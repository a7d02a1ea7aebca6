/*
 * Dagger factory for GetUserProfileFromJwtUseCase that holds an AccountRepo provider and a
 * CoroutineDispatcher provider. get() turns one value from each into a new use case via
 * newInstance.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserProfileFromJwtUseCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetUserProfileFromJwtUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetUserProfileFromJwtUseCase get() {
    // The argument order matches the constructor, with the repository first and then the
    // dispatcher.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only wraps the providers, and nothing is resolved until get() runs.
   */
  public static GetUserProfileFromJwtUseCase_Factory create(
      Provider<AccountRepo> accountRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetUserProfileFromJwtUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  public static GetUserProfileFromJwtUseCase newInstance(AccountRepo accountRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetUserProfileFromJwtUseCase(accountRepo, ioDispatcher);
  }
}
