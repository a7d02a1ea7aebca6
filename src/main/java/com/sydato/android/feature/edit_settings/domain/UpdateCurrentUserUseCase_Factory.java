/*
 * Creates UpdateCurrentUserUseCase objects for Dagger from two providers: an IO dispatcher and an
 * AccountRepo. create wraps the providers in a factory. get() resolves both providers on each
 * call, and newInstance passes the results to the constructor in that order.
 */
package com.sydato.android.feature.edit_settings.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateCurrentUserUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AccountRepo> accountRepoProvider;

  public UpdateCurrentUserUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountRepo> accountRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.accountRepoProvider = accountRepoProvider;
  }

  @Override
  public UpdateCurrentUserUseCase get() {
    // The dispatcher is resolved before the repository. Both are fetched on every call, and each
    // call builds a new use case.
    return newInstance(ioDispatcherProvider.get(), accountRepoProvider.get());
  }

  public static UpdateCurrentUserUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<AccountRepo> accountRepoProvider) {
    return new UpdateCurrentUserUseCase_Factory(ioDispatcherProvider, accountRepoProvider);
  }

  /**
   * The argument order matches the constructor: dispatcher first, repository second.
   */
  public static UpdateCurrentUserUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AccountRepo accountRepo) {
    return new UpdateCurrentUserUseCase(ioDispatcher, accountRepo);
  }
}
