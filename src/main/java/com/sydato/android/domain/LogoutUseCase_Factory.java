/*
 * Builds LogoutUseCase instances for Dagger by combining a coroutine dispatcher, named here for IO
 * work, with the AccountManager. Each is taken from its provider when get() runs.
 */
package com.sydato.android.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.manager.AccountManager;

public final class LogoutUseCase_Factory implements Factory<LogoutUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public LogoutUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LogoutUseCase get() {
    // Nothing is cached here; every call returns a new LogoutUseCase.
    return newInstance(ioDispatcherProvider.get(), accountManagerProvider.get());
  }

  public static LogoutUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new LogoutUseCase_Factory(ioDispatcherProvider, accountManagerProvider);
  }

  public static LogoutUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AccountManager accountManager) {
    // Construction path that skips the providers, with the dispatcher first as the constructor
    // expects.
    return new LogoutUseCase(ioDispatcher, accountManager);
  }
}
