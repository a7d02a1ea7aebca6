package com.sydato.android.feature.publicprofile.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.repo.AttendeesRepo;

/**
 * Every get() returns a new GetProfileConnectionStatusUseCase; the repo and dispatcher are pulled
 * from their providers at that moment, not when this factory is built.
 */
public final class GetProfileConnectionStatusUseCase_Factory implements d_2 {
  private final d_2 attendeesRepoProvider;

  private final d_2 ioDispatcherProvider;

  public GetProfileConnectionStatusUseCase_Factory(d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetProfileConnectionStatusUseCase get() {
    // The casts tie each provider to its slot; swapping the two constructor arguments compiles but
    // fails at runtime with ClassCastException.
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static GetProfileConnectionStatusUseCase_Factory create(
      d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    return new GetProfileConnectionStatusUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static GetProfileConnectionStatusUseCase newInstance(AttendeesRepo attendeesRepo,
      K_2 ioDispatcher) {
    return new GetProfileConnectionStatusUseCase(attendeesRepo, ioDispatcher);
  }
}
