/*
 * Supplies GetIsEmailValidUseCase objects to the dependency graph. get() resolves an
 * AccountManager and a dispatcher from the providers that create() or the constructor stored, then
 * hands them to newInstance. Because no instance is kept, each call to get() constructs a separate
 * use case.
 */
package com.sydato.android.auth.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.manager.AccountManager;

public final class GetIsEmailValidUseCase_Factory implements Factory {
  private final Provider accountManagerProvider;

  private final Provider ioDispatcherProvider;

  public GetIsEmailValidUseCase_Factory(Provider accountManagerProvider,
      Provider ioDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static GetIsEmailValidUseCase_Factory create(
      Provider accountManagerProvider,
      Provider ioDispatcherProvider) {
    return new GetIsEmailValidUseCase_Factory(accountManagerProvider, ioDispatcherProvider);
  }

  /**
   * Use this to build the use case from ready arguments without going through the providers. It
   * calls the constructor with the same argument order.
   */
  public static GetIsEmailValidUseCase newInstance(AccountManager accountManager,
      CoroutineDispatcher ioDispatcher) {
    return new GetIsEmailValidUseCase(accountManager, ioDispatcher);
  }

  @Override
  public GetIsEmailValidUseCase get() {
    // The casts assume the providers yield an AccountManager and a CoroutineDispatcher; any other type throws
    // ClassCastException.
    return newInstance((AccountManager) accountManagerProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }
}
