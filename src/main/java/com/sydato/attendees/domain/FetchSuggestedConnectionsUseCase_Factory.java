/*
 * Produces FetchSuggestedConnectionsUseCase for the injector, holding providers for AttendeesRepo
 * and the IO CoroutineDispatcher. get pulls a value from each, repo first, and hands them to
 * newInstance. create and the constructor only wrap the providers, so no dependency is resolved
 * until the first get.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FetchSuggestedConnectionsUseCase_Factory implements Factory {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FetchSuggestedConnectionsUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FetchSuggestedConnectionsUseCase get() {
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FetchSuggestedConnectionsUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FetchSuggestedConnectionsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static FetchSuggestedConnectionsUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    // Takes its arguments in the same order get supplies them: repository, then dispatcher.
    return new FetchSuggestedConnectionsUseCase(attendeesRepo, ioDispatcher);
  }
}
