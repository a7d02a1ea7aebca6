/*
 * Supplies RegisterForLimitedSessionUseCase objects to the injection graph. Five providers are
 * kept: an IO coroutine dispatcher, the limited-session registration repository, the
 * add-session-to-schedule use case, the schedule sync-down use case and the schedule-connections
 * refresh use case. get() resolves all five and passes them to newInstance in that order.
 * newInstance calls the use case constructor with them.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.LimitedSessionRegistrationRepo;
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterForLimitedSessionUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<LimitedSessionRegistrationRepo> limitedSessionRegistrationRepoProvider;

  /**
   * AddSessionToScheduleUseCase_Factory above also takes sync-down and refresh providers, and this
   * factory holds both of those directly as well as the add-session use case.
   */
  private final Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider;

  private final Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider;

  private final Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider;

  public RegisterForLimitedSessionUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> limitedSessionRegistrationRepoProvider,
      Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.limitedSessionRegistrationRepoProvider = limitedSessionRegistrationRepoProvider;
    this.addSessionToScheduleUseCaseProvider = addSessionToScheduleUseCaseProvider;
    this.syncDownScheduleUseCaseProvider = syncDownScheduleUseCaseProvider;
    this.refreshScheduleConnectionsUseCaseProvider = refreshScheduleConnectionsUseCaseProvider;
  }

  @Override
  public RegisterForLimitedSessionUseCase get() {
    // One get() call resolves all five providers, dispatcher, repository, add-session, sync-down,
    // refresh, in the same order as newInstance's parameters. Reordering either side silently
    // mismatches arguments only if types coincide, so keep both in step.
    return newInstance(ioDispatcherProvider.get(), limitedSessionRegistrationRepoProvider.get(), addSessionToScheduleUseCaseProvider.get(), syncDownScheduleUseCaseProvider.get(), refreshScheduleConnectionsUseCaseProvider.get());
  }

  public static RegisterForLimitedSessionUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LimitedSessionRegistrationRepo> limitedSessionRegistrationRepoProvider,
      Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    // Only wraps the five providers; no use case or repository is resolved until get() is called.
    return new RegisterForLimitedSessionUseCase_Factory(ioDispatcherProvider, limitedSessionRegistrationRepoProvider, addSessionToScheduleUseCaseProvider, syncDownScheduleUseCaseProvider, refreshScheduleConnectionsUseCaseProvider);
  }

  public static RegisterForLimitedSessionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LimitedSessionRegistrationRepo limitedSessionRegistrationRepo,
      AddSessionToScheduleUseCase addSessionToScheduleUseCase,
      SyncDownScheduleUseCase syncDownScheduleUseCase,
      RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase) {
    // Static, so code that already holds all five dependencies can build the use case without a
    // factory instance.
    return new RegisterForLimitedSessionUseCase(ioDispatcher, limitedSessionRegistrationRepo, addSessionToScheduleUseCase, syncDownScheduleUseCase, refreshScheduleConnectionsUseCase);
  }
}
