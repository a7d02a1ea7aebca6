package com.sydato.android.feature.publicprofile.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.repo.AttendeesRepo;

/**
 * Every get() returns a new GetProfileDetailsUseCase built from the repo and dispatcher providers;
 * this factory holds no instance between calls.
 */
public final class GetProfileDetailsUseCase_Factory implements d_2 {
  private final d_2 attendeesRepoProvider;

  private final d_2 ioDispatcherProvider;

  public GetProfileDetailsUseCase_Factory(d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetProfileDetailsUseCase get() {
    // Provider order matters: the first must yield an AttendeesRepo and the second a K_2, or the
    // cast throws.
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetProfileDetailsUseCase_Factory create(
      d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    return new GetProfileDetailsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static GetProfileDetailsUseCase newInstance(AttendeesRepo attendeesRepo,
      K_2 ioDispatcher) {
    return new GetProfileDetailsUseCase(attendeesRepo, ioDispatcher);
  }
}
