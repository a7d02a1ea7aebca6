/*
 * Builds GetAlertUnreadCountUseCase objects from a coroutine dispatcher provider and an
 * AlertFeedRepo provider. Both providers are kept as given and resolved only when get runs. get
 * passes the two values to newInstance, which calls the constructor, so every get returns a fresh
 * use case even if the providers hand back shared objects.
 */
package com.sydato.android.feature.own_profile.alerts.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AlertFeedRepo;

public final class GetAlertUnreadCountUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AlertFeedRepo> alertFeedRepoProvider;

  public GetAlertUnreadCountUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.alertFeedRepoProvider = alertFeedRepoProvider;
  }

  /**
   * Does the same as the constructor but offers a static entry point for wiring code.
   */
  public static GetAlertUnreadCountUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider) {
    return new GetAlertUnreadCountUseCase_Factory(ioDispatcherProvider, alertFeedRepoProvider);
  }

  public static GetAlertUnreadCountUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AlertFeedRepo alertFeedRepo) {
    return new GetAlertUnreadCountUseCase(ioDispatcher, alertFeedRepo);
  }

  @Override
  public GetAlertUnreadCountUseCase get() {
    return newInstance(ioDispatcherProvider.get(), alertFeedRepoProvider.get());
  }
}
