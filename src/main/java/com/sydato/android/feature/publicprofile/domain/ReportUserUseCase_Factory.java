/*
 * Makes ReportUserUseCase instances for Dagger, holding an AttendeesRepo provider and a
 * CoroutineDispatcher provider and resolving both only when get() is called.
 */
package com.sydato.android.feature.publicprofile.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

public final class ReportUserUseCase_Factory implements Factory {
  private final Provider attendeesRepoProvider;

  private final Provider ioDispatcherProvider;

  public ReportUserUseCase_Factory(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * A provider that returns the wrong type fails here with a ClassCastException rather than at
   * compile time, because the fields are raw Provider.
   */
  @Override
  public ReportUserUseCase get() {
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static ReportUserUseCase_Factory create(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    return new ReportUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static ReportUserUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new ReportUserUseCase(attendeesRepo, ioDispatcher);
  }
}
