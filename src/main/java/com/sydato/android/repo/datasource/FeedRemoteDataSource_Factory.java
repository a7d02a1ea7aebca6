/*
 * Provides FeedRemoteDataSource instances to Dagger; its single dependency, a FeedApi, is held as
 * a Provider and resolved on every get call before newInstance passes it to the constructor.
 */
package com.sydato.android.repo.datasource;

import com.sydato.android.rest.api.FeedApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedRemoteDataSource_Factory implements Factory<FeedRemoteDataSource> {
  private final Provider<FeedApi> apiProvider;

  public FeedRemoteDataSource_Factory(Provider<FeedApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static FeedRemoteDataSource_Factory create(Provider<FeedApi> apiProvider) {
    return new FeedRemoteDataSource_Factory(apiProvider);
  }

  public static FeedRemoteDataSource newInstance(FeedApi api) {
    return new FeedRemoteDataSource(api);
  }

  @Override
  public FeedRemoteDataSource get() {
    // A new FeedRemoteDataSource is built each time, wrapping whatever FeedApi the provider
    // returns.
    return newInstance(apiProvider.get());
  }
}
