/*
 * Builds GetAlertFeedUseCase objects from three providers: a coroutine dispatcher, an
 * AlertFeedRepo and an Android Context. create and the constructor only store the providers, so
 * nothing is resolved until get. get reads each provider once and passes the values to
 * newInstance, giving a new use case per call.
 */
package com.sydato.android.feature.own_profile.alerts.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.AlertFeedRepo;

public final class GetAlertFeedUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AlertFeedRepo> alertFeedRepoProvider;

  private final Provider<Context> contextProvider;

  public GetAlertFeedUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider, Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.alertFeedRepoProvider = alertFeedRepoProvider;
    this.contextProvider = contextProvider;
  }

  public static GetAlertFeedUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider, Provider<Context> contextProvider) {
    return new GetAlertFeedUseCase_Factory(ioDispatcherProvider, alertFeedRepoProvider, contextProvider);
  }

  /**
   * Takes ready values instead of providers, so a caller that already holds a dispatcher, repo and
   * Context can build the use case without wrapping them.
   */
  public static GetAlertFeedUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AlertFeedRepo alertFeedRepo, Context context) {
    return new GetAlertFeedUseCase(ioDispatcher, alertFeedRepo, context);
  }

  @Override
  public GetAlertFeedUseCase get() {
    return newInstance(ioDispatcherProvider.get(), alertFeedRepoProvider.get(), contextProvider.get());
  }
}
