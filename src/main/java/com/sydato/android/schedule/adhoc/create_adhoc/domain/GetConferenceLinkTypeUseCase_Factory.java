/*
 * Builds GetConferenceLinkTypeUseCase instances for Dagger: the factory keeps a provider of the IO
 * coroutine dispatcher, and each get resolves it and passes the dispatcher to the use case
 * constructor through newInstance.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetConferenceLinkTypeUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetConferenceLinkTypeUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetConferenceLinkTypeUseCase get() {
    // The provider is asked again on every call, so each get returns a new use case.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetConferenceLinkTypeUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetConferenceLinkTypeUseCase_Factory(ioDispatcherProvider);
  }

  /**
   * Direct path that skips the provider when a dispatcher is already at hand.
   */
  public static GetConferenceLinkTypeUseCase newInstance(CoroutineDispatcher ioDispatcher) {
    return new GetConferenceLinkTypeUseCase(ioDispatcher);
  }
}
