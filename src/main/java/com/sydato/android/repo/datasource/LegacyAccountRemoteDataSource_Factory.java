/*
 * Builds LegacyAccountRemoteDataSource objects for Dagger from a LegacyAccountApi provider and a
 * CoroutineDispatcher provider. LegacyAccountRepo_Factory takes a Provider of this type for its
 * remote source. get resolves the API and then the dispatcher and hands both to newInstance, which
 * calls the constructor.
 */
package com.sydato.android.repo.datasource;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.network.LegacyAccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyAccountRemoteDataSource_Factory implements Factory<LegacyAccountRemoteDataSource> {
  private final Provider<LegacyAccountApi> apiProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public LegacyAccountRemoteDataSource_Factory(Provider<LegacyAccountApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Static equivalent of the constructor; it only stores the two providers and resolves nothing.
   */
  public static LegacyAccountRemoteDataSource_Factory create(Provider<LegacyAccountApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LegacyAccountRemoteDataSource_Factory(apiProvider, ioDispatcherProvider);
  }

  public static LegacyAccountRemoteDataSource newInstance(LegacyAccountApi api,
      CoroutineDispatcher ioDispatcher) {
    return new LegacyAccountRemoteDataSource(api, ioDispatcher);
  }

  @Override
  public LegacyAccountRemoteDataSource get() {
    // Returns a new data source on every call, with the API resolved before the dispatcher.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }
}
