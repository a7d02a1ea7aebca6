/*
 * Builds SendEmailVerificationUseCase for Dagger from an account repository and a coroutine
 * dispatcher, each wrapped in a provider. create and the constructor store the providers
 * untouched. get resolves them on demand and forwards the values to newInstance, which callers
 * holding concrete values may use directly.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AccountRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendEmailVerificationUseCase_Factory implements Factory {
  private final Provider<AccountRepo> accountRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SendEmailVerificationUseCase_Factory(Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.accountRepoProvider = accountRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SendEmailVerificationUseCase get() {
    // The account repository is resolved first, then the dispatcher, and every call produces a new
    // use case.
    return newInstance(accountRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SendEmailVerificationUseCase_Factory create(
      Provider<AccountRepo> accountRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SendEmailVerificationUseCase_Factory(accountRepoProvider, ioDispatcherProvider);
  }

  public static SendEmailVerificationUseCase newInstance(AccountRepo accountRepo,
      CoroutineDispatcher ioDispatcher) {
    return new SendEmailVerificationUseCase(accountRepo, ioDispatcher);
  }
}
