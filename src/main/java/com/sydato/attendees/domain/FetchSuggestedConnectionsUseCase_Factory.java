package com.sydato.attendees.domain;

import N5.F_2;

import com.sydato.attendees.repo.AttendeesRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds a new FetchSuggestedConnectionsUseCase on every get(), pulling both providers again on
 * each call. Nothing is cached here.
 */
public final class FetchSuggestedConnectionsUseCase_Factory implements d_2 {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public FetchSuggestedConnectionsUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchSuggestedConnectionsUseCase get() {
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchSuggestedConnectionsUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new FetchSuggestedConnectionsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path. Arguments are the repo, then the dispatcher-typed value.
   */
  public static FetchSuggestedConnectionsUseCase newInstance(AttendeesRepo attendeesRepo,
      F_2 ioDispatcher) {
    return new FetchSuggestedConnectionsUseCase(attendeesRepo, ioDispatcher);
  }
}
