/*
 * Builds GetInteractFeedCardUseCase objects from a coroutine dispatcher provider and a FeedRepo
 * provider. get resolves both once per call and passes them through newInstance to the
 * constructor, so each call yields a new use case. GetAlertNavigationNextStepUseCase_Factory in
 * this package takes this use case as one of its inputs.
 */
package com.sydato.android.feature.own_profile.alerts.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.FeedRepo;

public final class GetInteractFeedCardUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FeedRepo> feedRepoProvider;

  public GetInteractFeedCardUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FeedRepo> feedRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.feedRepoProvider = feedRepoProvider;
  }

  public static GetInteractFeedCardUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<FeedRepo> feedRepoProvider) {
    return new GetInteractFeedCardUseCase_Factory(ioDispatcherProvider, feedRepoProvider);
  }

  /**
   * Lets a caller that holds a dispatcher and repo skip the providers entirely.
   */
  public static GetInteractFeedCardUseCase newInstance(CoroutineDispatcher ioDispatcher,
      FeedRepo feedRepo) {
    return new GetInteractFeedCardUseCase(ioDispatcher, feedRepo);
  }

  @Override
  public GetInteractFeedCardUseCase get() {
    return newInstance(ioDispatcherProvider.get(), feedRepoProvider.get());
  }
}
