/*
 * Builds RefreshScheduleConnectionsUseCase for dagger from a dispatcher provider and a
 * ScheduleRepo provider, where the other use case factories here take a Context. get resolves both
 * values and forwards them to newInstance, which constructs the use case. create only wraps the
 * two providers in a new factory.
 */
package com.sydato.android.schedule.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.ScheduleRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshScheduleConnectionsUseCase_Factory implements Factory<RefreshScheduleConnectionsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Source of the repository that the use case receives as its second constructor argument.
   */
  private final Provider<ScheduleRepo> scheduleRepoProvider;

  public RefreshScheduleConnectionsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<ScheduleRepo> scheduleRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.scheduleRepoProvider = scheduleRepoProvider;
  }

  @Override
  public RefreshScheduleConnectionsUseCase get() {
    return newInstance(ioDispatcherProvider.get(), scheduleRepoProvider.get());
  }

  public static RefreshScheduleConnectionsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ScheduleRepo> scheduleRepoProvider) {
    return new RefreshScheduleConnectionsUseCase_Factory(ioDispatcherProvider, scheduleRepoProvider);
  }

  public static RefreshScheduleConnectionsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      ScheduleRepo scheduleRepo) {
    return new RefreshScheduleConnectionsUseCase(ioDispatcher, scheduleRepo);
  }
}
