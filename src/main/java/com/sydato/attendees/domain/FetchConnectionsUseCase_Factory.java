package com.sydato.attendees.domain;

import N5.F_2;

import com.sydato.attendees.repo.AttendeesRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds a new FetchConnectionsUseCase on every get(), pulling both providers again per call.
 * Nothing is cached here.
 */
public final class FetchConnectionsUseCase_Factory implements d_2 {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public FetchConnectionsUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchConnectionsUseCase get() {
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchConnectionsUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new FetchConnectionsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path. Arguments are the repo, then the dispatcher-typed value.
   */
  public static FetchConnectionsUseCase newInstance(AttendeesRepo attendeesRepo,
      F_2 ioDispatcher) {
    return new FetchConnectionsUseCase(attendeesRepo, ioDispatcher);
  }
}
