/*
 * Creates FetchAttendeesUseCase on demand for the dependency graph. It stores a provider of
 * AttendeesRepo and a provider of the IO CoroutineDispatcher, resolves both inside get, and
 * delegates construction to newInstance. Each get therefore produces a new use case, while the
 * providers decide whether the dependencies are reused.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchAttendeesUseCase_Factory implements Factory {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchAttendeesUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchAttendeesUseCase get() {
    // The providers are asked on every call and nothing is cached here. An exception from either
    // provider propagates out of get.
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchAttendeesUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchAttendeesUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static FetchAttendeesUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new FetchAttendeesUseCase(attendeesRepo, ioDispatcher);
  }
}
