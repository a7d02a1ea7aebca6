/*
 * Builds GetAttendeesUseCase from a single AttendeesRepo provider and no dispatcher. get resolves
 * that provider on every call, so each call returns a new use case.
 */
package com.sydato.attendees.domain;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAttendeesUseCase_Factory implements Factory {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  public GetAttendeesUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
  }

  @Override
  public GetAttendeesUseCase get() {
    // The repository is the only dependency, and its provider is queried once per get.
    return newInstance(attendeesRepoProvider.get());
  }

  public static GetAttendeesUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider) {
    return new GetAttendeesUseCase_Factory(attendeesRepoProvider);
  }

  public static GetAttendeesUseCase newInstance(AttendeesRepo attendeesRepo) {
    return new GetAttendeesUseCase(attendeesRepo);
  }
}
