package com.sydato.android.feature.publicprofile.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.repo.AttendeesRepo;

/**
 * Each get() creates a new ReportUserUseCase from the repo and dispatcher providers; nothing is
 * cached here.
 */
public final class ReportUserUseCase_Factory implements d_2 {
  private final d_2 attendeesRepoProvider;

  private final d_2 ioDispatcherProvider;

  public ReportUserUseCase_Factory(d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ReportUserUseCase get() {
    // A provider yielding a type other than the cast target throws ClassCastException on this
    // call.
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static ReportUserUseCase_Factory create(d_2 attendeesRepoProvider,
      d_2 ioDispatcherProvider) {
    return new ReportUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static ReportUserUseCase newInstance(AttendeesRepo attendeesRepo,
      K_2 ioDispatcher) {
    return new ReportUserUseCase(attendeesRepo, ioDispatcher);
  }
}
