/*
 * Supplies AlertFeedRemoteDataSource instances to Dagger. The factory holds a Context provider and
 * an AlertFeedApi provider. Each get() pulls one value from each and passes them, in that order,
 * to the data source's constructor. The static create and newInstance helpers build the factory or
 * the data source directly, without going through get().
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.sydato.android.rest.api.AlertFeedApi;

public final class AlertFeedRemoteDataSource_Factory implements Factory<AlertFeedRemoteDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<AlertFeedApi> apiProvider;

  public AlertFeedRemoteDataSource_Factory(Provider<Context> contextProvider,
      Provider<AlertFeedApi> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AlertFeedRemoteDataSource get() {
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static AlertFeedRemoteDataSource_Factory create(Provider<Context> contextProvider,
      Provider<AlertFeedApi> apiProvider) {
    return new AlertFeedRemoteDataSource_Factory(contextProvider, apiProvider);
  }

  public static AlertFeedRemoteDataSource newInstance(Context context, AlertFeedApi api) {
    return new AlertFeedRemoteDataSource(context, api);
  }
}
