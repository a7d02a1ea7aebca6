package com.sydato.attendees.domain;

import N5.F_2;

import com.sydato.attendees.repo.AttendeesRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds a new CancelConnectRequestUseCase on every get(), taking fresh values from both providers
 * each time. Nothing is cached here.
 */
public final class CancelConnectRequestUseCase_Factory implements d_2 {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public CancelConnectRequestUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CancelConnectRequestUseCase get() {
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CancelConnectRequestUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new CancelConnectRequestUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path. Argument order is repo first, then the dispatcher-typed value.
   */
  public static CancelConnectRequestUseCase newInstance(AttendeesRepo attendeesRepo,
      F_2 ioDispatcher) {
    return new CancelConnectRequestUseCase(attendeesRepo, ioDispatcher);
  }
}
