/*
 * Supplies GetProfileConnectionStatusUseCase instances. The factory keeps two untyped providers
 * and, on each get(), pulls an AttendeesRepo and a CoroutineDispatcher from them and hands both to
 * newInstance().
 */
package com.sydato.android.feature.publicprofile.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

public final class GetProfileConnectionStatusUseCase_Factory implements Factory {
  private final Provider attendeesRepoProvider;

  private final Provider ioDispatcherProvider;

  public GetProfileConnectionStatusUseCase_Factory(Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    this.attendeesRepoProvider = attendeesRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Because the fields use the raw Provider type, these casts are checked only here at run time.
   * Java evaluates arguments left to right, so the repo provider is queried before the dispatcher
   * provider.
   */
  @Override
  public GetProfileConnectionStatusUseCase get() {
    return newInstance((AttendeesRepo) attendeesRepoProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static GetProfileConnectionStatusUseCase_Factory create(
      Provider attendeesRepoProvider,
      Provider ioDispatcherProvider) {
    return new GetProfileConnectionStatusUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
  }

  public static GetProfileConnectionStatusUseCase newInstance(AttendeesRepo attendeesRepo,
      CoroutineDispatcher ioDispatcher) {
    return new GetProfileConnectionStatusUseCase(attendeesRepo, ioDispatcher);
  }
}
