package com.sydato.android.feature.publicprofile.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.repo.AttendeesRepo;

/**
 * Every get() builds a new RemoveConnectionUseCase; the two providers are read on each call, so
 * their scoping decides whether dependencies are shared.
 */
public final class RemoveConnectionUseCase_Factory implements d_2 {
  private final d_2 attendeesRepoProvider;

  private final d_2 ioDispatcherProvider;

  public RemoveConnectionUseCase_Factory(d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoveConnectionUseCase get() {
    // Arguments are cast by position; a provider passed in the wrong slot fails here, not at
    // construction.
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static RemoveConnectionUseCase_Factory create(
      d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    return new RemoveConnectionUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static RemoveConnectionUseCase newInstance(AttendeesRepo attendeesRepo,
      K_2 ioDispatcher) {
    return new RemoveConnectionUseCase(attendeesRepo, ioDispatcher);
  }
}
