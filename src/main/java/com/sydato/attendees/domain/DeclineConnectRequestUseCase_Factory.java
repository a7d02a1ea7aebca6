package com.sydato.attendees.domain;

import N5.F_2;

import com.sydato.attendees.repo.AttendeesRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds a new DeclineConnectRequestUseCase on every get(), taking fresh values from both
 * providers each time. Nothing is cached here.
 */
public final class DeclineConnectRequestUseCase_Factory implements d_2 {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public DeclineConnectRequestUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DeclineConnectRequestUseCase get() {
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static DeclineConnectRequestUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new DeclineConnectRequestUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path. Argument order is repo first, then the dispatcher-typed value.
   */
  public static DeclineConnectRequestUseCase newInstance(AttendeesRepo attendeesRepo,
      F_2 ioDispatcher) {
    return new DeclineConnectRequestUseCase(attendeesRepo, ioDispatcher);
  }
}
