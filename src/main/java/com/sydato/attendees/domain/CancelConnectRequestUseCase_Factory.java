/*
 * Builds CancelConnectRequestUseCase objects for the injector from an AttendeesRepo provider and a
 * CoroutineDispatcher provider. The constructor and create only keep the two providers. get
 * resolves both at call time and forwards them to newInstance, so a fresh use case is made on each
 * get.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CancelConnectRequestUseCase_Factory implements Factory {
  private final Provider<AttendeesRepo> attendeesRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CancelConnectRequestUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CancelConnectRequestUseCase get() {
    // The repo is fetched first, then the dispatcher, matching the parameter order of newInstance
    // and the use case constructor.
    return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static CancelConnectRequestUseCase_Factory create(
      Provider<AttendeesRepo> attendeesRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CancelConnectRequestUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  /**
   * Skips the providers entirely and calls the constructor with values the caller already holds.
   */
  public static CancelConnectRequestUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new CancelConnectRequestUseCase(attendeesRepo, ioDispatcher);
  }
}
