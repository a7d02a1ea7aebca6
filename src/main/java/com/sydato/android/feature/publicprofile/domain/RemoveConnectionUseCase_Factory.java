/*
 * Creates RemoveConnectionUseCase objects. The two providers are stored at construction, and every
 * get() asks them for an AttendeesRepo and a CoroutineDispatcher, then builds a new use case
 * through newInstance().
 */
package com.sydato.android.feature.publicprofile.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

public final class RemoveConnectionUseCase_Factory implements Factory {
  private final Provider attendeesRepoProvider;

  private final Provider ioDispatcherProvider;

  public RemoveConnectionUseCase_Factory(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoveConnectionUseCase get() {
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor that does no validation, so a null provider surfaces only
   * as a NullPointerException once get() calls it.
   */
  public static RemoveConnectionUseCase_Factory create(
      Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    return new RemoveConnectionUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static RemoveConnectionUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new RemoveConnectionUseCase(attendeesRepo, ioDispatcher);
  }
}
