package com.sydato.android.repo.datasource;

import dispatch.IoDispatcher;

import com.sydato.android.network.LegacyAccountApi;

import di.ProviderFactory;

import javax.inject.Provider;

/**
 * Factory for LegacyAccountRemoteDataSource, the remote source consumed by
 * LegacyAccountRepo_Factory.
 */
public final class LegacyAccountRemoteDataSource_Factory implements ProviderFactory<LegacyAccountRemoteDataSource> {
  private final Provider<LegacyAccountApi> apiProvider;

  private final Provider<IoDispatcher> ioDispatcherProvider;

  public LegacyAccountRemoteDataSource_Factory(Provider<LegacyAccountApi> apiProvider,
      Provider<IoDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static LegacyAccountRemoteDataSource_Factory create(Provider<LegacyAccountApi> apiProvider,
      Provider<IoDispatcher> ioDispatcherProvider) {
    return new LegacyAccountRemoteDataSource_Factory(apiProvider, ioDispatcherProvider);
  }

  /**
   * Builds directly from supplied API and dispatcher without providers.
   */
  public static LegacyAccountRemoteDataSource newInstance(LegacyAccountApi api,
      IoDispatcher ioDispatcher) {
    return new LegacyAccountRemoteDataSource(api, ioDispatcher);
  }

  @Override
  public LegacyAccountRemoteDataSource get() {
    // API before dispatcher, matching the constructor; every call returns a fresh instance.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get());
  }
}
