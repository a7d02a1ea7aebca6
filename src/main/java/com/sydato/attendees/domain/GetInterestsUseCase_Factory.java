/*
 * Makes GetInterestsUseCase objects from an AttendeesRepo provider and an IO CoroutineDispatcher
 * provider. The providers are stored untouched until get, which resolves each one and delegates to
 * newInstance. Every get call thus constructs a separate use case, whose dependencies are shared
 * only if the providers return the same objects.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetInterestsUseCase_Factory implements Factory {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetInterestsUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetInterestsUseCase get() {
    // Exceptions from either provider are not caught here and surface from get.
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static GetInterestsUseCase_Factory create(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetInterestsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static GetInterestsUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetInterestsUseCase(attendeesRepo, ioDispatcher);
  }
}
