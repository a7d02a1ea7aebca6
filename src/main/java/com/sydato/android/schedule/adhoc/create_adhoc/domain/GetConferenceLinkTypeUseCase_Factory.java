package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import N5.F_2;

import g3.Factory;

import javax.inject.Provider;

/**
 * Builds a GetConferenceLinkTypeUseCase from the injected dispatcher provider, asking the provider
 * for a fresh value on every get().
 */
public final class GetConferenceLinkTypeUseCase_Factory implements Factory {
  private final Provider<F_2> ioDispatcherProvider;

  public GetConferenceLinkTypeUseCase_Factory(Provider<F_2> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetConferenceLinkTypeUseCase get() {
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetConferenceLinkTypeUseCase_Factory create(
      Provider<F_2> ioDispatcherProvider) {
    return new GetConferenceLinkTypeUseCase_Factory(ioDispatcherProvider);
  }

  /**
   * Static path that skips the provider, so callers can pass a dispatcher directly.
   */
  public static GetConferenceLinkTypeUseCase newInstance(F_2 ioDispatcher) {
    return new GetConferenceLinkTypeUseCase(ioDispatcher);
  }
}
