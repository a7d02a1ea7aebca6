/*
 * Builds MarkAlertsAsReadUseCase objects from a coroutine dispatcher provider and an AlertFeedRepo
 * provider. Nothing is resolved at construction. get reads each provider once, dispatcher first,
 * and passes both to newInstance, which calls the constructor and returns a new use case on every
 * call.
 */
package com.sydato.android.feature.own_profile.alerts.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AlertFeedRepo;

public final class MarkAlertsAsReadUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The same repo type also feeds the fetch, feed and unread count use cases, so whether they
   * share one repo instance depends on this provider.
   */
  private final Provider<AlertFeedRepo> alertFeedRepoProvider;

  public MarkAlertsAsReadUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.alertFeedRepoProvider = alertFeedRepoProvider;
  }

  public static MarkAlertsAsReadUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider) {
    return new MarkAlertsAsReadUseCase_Factory(ioDispatcherProvider, alertFeedRepoProvider);
  }

  public static MarkAlertsAsReadUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AlertFeedRepo alertFeedRepo) {
    return new MarkAlertsAsReadUseCase(ioDispatcher, alertFeedRepo);
  }

  @Override
  public MarkAlertsAsReadUseCase get() {
    return newInstance(ioDispatcherProvider.get(), alertFeedRepoProvider.get());
  }
}
