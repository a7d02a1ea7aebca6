/*
 * Builds FetchAlertFeedUseCase objects for Dagger from two providers, a coroutine dispatcher and
 * an AlertFeedRepo. The constructor and create only store the providers. get resolves both and
 * hands them to newInstance, which runs the use case constructor, so each get call yields a new
 * use case.
 */
package com.sydato.android.feature.own_profile.alerts.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.AlertFeedRepo;

public final class FetchAlertFeedUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AlertFeedRepo> alertFeedRepoProvider;

  public FetchAlertFeedUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.alertFeedRepoProvider = alertFeedRepoProvider;
  }

  public static FetchAlertFeedUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AlertFeedRepo> alertFeedRepoProvider) {
    return new FetchAlertFeedUseCase_Factory(ioDispatcherProvider, alertFeedRepoProvider);
  }

  public static FetchAlertFeedUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AlertFeedRepo alertFeedRepo) {
    return new FetchAlertFeedUseCase(ioDispatcher, alertFeedRepo);
  }

  @Override
  public FetchAlertFeedUseCase get() {
    // Providers are read in argument order, dispatcher first, once per call; if either provider
    // throws, no use case is built.
    return newInstance(ioDispatcherProvider.get(), alertFeedRepoProvider.get());
  }
}
