/*
 * Builds SendConnectRequestUseCase objects for the dependency graph from an AttendeesRepo provider
 * and an IO CoroutineDispatcher provider. The factory keeps only the providers. get asks each one,
 * repo first, and passes the values to newInstance, so each call yields a fresh use case.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendConnectRequestUseCase_Factory implements Factory {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SendConnectRequestUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SendConnectRequestUseCase get() {
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static SendConnectRequestUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SendConnectRequestUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static SendConnectRequestUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    // A direct constructor path with no providers involved, for callers that already hold both
    // dependencies.
    return new SendConnectRequestUseCase(attendeesRepo, ioDispatcher);
  }
}
