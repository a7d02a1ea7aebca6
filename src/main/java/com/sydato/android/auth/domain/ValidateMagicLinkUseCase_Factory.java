/*
 * Creates ValidateMagicLinkUseCase objects for Dagger. Unlike the account-based use cases, it
 * depends on a MagicLinkRemoteDataSource plus a CoroutineDispatcher. get() resolves both providers
 * and passes the results to newInstance, which calls the constructor.
 */
package com.sydato.android.auth.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.auth.data.MagicLinkRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateMagicLinkUseCase_Factory implements Factory {
  private final Provider<MagicLinkRemoteDataSource> magicLinkRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public ValidateMagicLinkUseCase_Factory(
      Provider<MagicLinkRemoteDataSource> magicLinkRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.magicLinkRemoteDataSourceProvider = magicLinkRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ValidateMagicLinkUseCase get() {
    // Resolves the data source first and the dispatcher second, on every call, so each get()
    // builds a new use case.
    return newInstance(magicLinkRemoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Stores the two providers without resolving either one.
   */
  public static ValidateMagicLinkUseCase_Factory create(
      Provider<MagicLinkRemoteDataSource> magicLinkRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ValidateMagicLinkUseCase_Factory(magicLinkRemoteDataSourceProvider, ioDispatcherProvider);
  }

  public static ValidateMagicLinkUseCase newInstance(
      MagicLinkRemoteDataSource magicLinkRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new ValidateMagicLinkUseCase(magicLinkRemoteDataSource, ioDispatcher);
  }
}
