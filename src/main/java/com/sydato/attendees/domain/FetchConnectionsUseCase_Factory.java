/*
 * Provides FetchConnectionsUseCase objects by pairing an AttendeesRepo provider with a
 * CoroutineDispatcher provider for IO work. Construction happens only in newInstance, and get
 * feeds it freshly resolved values. create is a static shortcut for the constructor that leaves
 * the providers unresolved.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchConnectionsUseCase_Factory implements Factory {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchConnectionsUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchConnectionsUseCase get() {
    // Each call builds a distinct use case; the repo-then-dispatcher order mirrors the constructor
    // signature.
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchConnectionsUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchConnectionsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static FetchConnectionsUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new FetchConnectionsUseCase(attendeesRepo, ioDispatcher);
  }
}
