/*
 * Produces RemoveSuggestedConnectionUseCase from providers of the IO CoroutineDispatcher and
 * AttendeesRepo. Here the dispatcher comes first throughout: the fields, constructor, create, get
 * and newInstance all take it before the repo, matching the use case constructor.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveSuggestedConnectionUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AttendeesRepo> attendeesRepoProvider;

  public RemoveSuggestedConnectionUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AttendeesRepo> attendeesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.attendeesRepoProvider = attendeesRepoProvider;
  }

  @Override
  public RemoveSuggestedConnectionUseCase get() {
    // The dispatcher is resolved before the repo, and each get returns a new use case.
    return newInstance(ioDispatcherProvider.get(), attendeesRepoProvider.get());
  }

  public static RemoveSuggestedConnectionUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AttendeesRepo> attendeesRepoProvider) {
    return new RemoveSuggestedConnectionUseCase_Factory(ioDispatcherProvider, attendeesRepoProvider);
  }

  public static RemoveSuggestedConnectionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      AttendeesRepo attendeesRepo) {
    // This argument order has to stay in step with the use case constructor if either one changes.
    return new RemoveSuggestedConnectionUseCase(ioDispatcher, attendeesRepo);
  }
}
