/*
 * Produces GetProfileDetailsUseCase objects from an AttendeesRepo provider and a
 * CoroutineDispatcher provider, both resolved lazily in get(). create() is a static path to the
 * same constructor, and newInstance() skips providers entirely when both dependencies are already
 * at hand.
 */
package com.sydato.android.feature.publicprofile.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

public final class GetProfileDetailsUseCase_Factory implements Factory {
  private final Provider attendeesRepoProvider;

  private final Provider ioDispatcherProvider;

  public GetProfileDetailsUseCase_Factory(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetProfileDetailsUseCase get() {
    // Provider order matters: the first must yield an AttendeesRepo and the second a CoroutineDispatcher, or the
    // cast throws.
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GetProfileDetailsUseCase_Factory create(
      Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    return new GetProfileDetailsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  /**
   * No provider is touched here, so callers can pass resolved values directly. Arguments go to the
   * use case constructor as given, with no null check in this method.
   */
  public static GetProfileDetailsUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetProfileDetailsUseCase(attendeesRepo, ioDispatcher);
  }
}
