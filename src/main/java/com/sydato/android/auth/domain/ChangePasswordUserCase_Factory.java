/*
 * Supplies ChangePasswordUserCase instances to Dagger by pairing an AccountRepo with a
 * CoroutineDispatcher. create() wraps two providers in a factory, and get() then pulls one value
 * from each and builds the use case through newInstance.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordUserCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ChangePasswordUserCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ChangePasswordUserCase get() {
    // Returns a fresh use case per call, because nothing is kept between calls.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static ChangePasswordUserCase_Factory create(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ChangePasswordUserCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  /**
   * This is the same constructor call that get() relies on, exposed for code that holds the
   * dependencies directly.
   */
  public static ChangePasswordUserCase newInstance(AccountRepo accountRepo,
      CoroutineDispatcher ioDispatcher) {
    return new ChangePasswordUserCase(accountRepo, ioDispatcher);
  }
}
