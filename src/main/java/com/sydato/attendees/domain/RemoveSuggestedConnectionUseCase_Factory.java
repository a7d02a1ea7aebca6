package com.sydato.attendees.domain;

import N5.F_2;

import com.sydato.attendees.repo.AttendeesRepo;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds a new RemoveSuggestedConnectionUseCase per get(). Unlike its sibling factories, the
 * dispatcher-typed value comes before the repo here.
 */
public final class RemoveSuggestedConnectionUseCase_Factory implements d_2 {
  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<AttendeesRepo> attendeesRepoProvider;

  public RemoveSuggestedConnectionUseCase_Factory(Provider<F_2> ioDispatcherProvider,
      Provider<AttendeesRepo> attendeesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.attendeesRepoProvider = attendeesRepoProvider;
  }

  @Override
  public RemoveSuggestedConnectionUseCase get() {
    // The order here is dispatcher first, then repo. It must stay in step with newInstance and the
    // constructor.
    return newInstance(ioDispatcherProvider.get(), attendeesRepoProvider.get());
  }

  public static RemoveSuggestedConnectionUseCase_Factory create(
      Provider<F_2> ioDispatcherProvider,
      Provider<AttendeesRepo> attendeesRepoProvider) {
    return new RemoveSuggestedConnectionUseCase_Factory(ioDispatcherProvider, attendeesRepoProvider);
  }

  /**
   * Direct construction path. Its argument order is the reverse of the other AttendeesRepo-based
   * factories.
   */
  public static RemoveSuggestedConnectionUseCase newInstance(F_2 ioDispatcher,
      AttendeesRepo attendeesRepo) {
    return new RemoveSuggestedConnectionUseCase(ioDispatcher, attendeesRepo);
  }
}
