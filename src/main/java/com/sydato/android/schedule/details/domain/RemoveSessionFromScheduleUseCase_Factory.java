/*
 * Builds RemoveSessionFromScheduleUseCase instances for Dagger from four providers kept in fields:
 * a Context, an IO CoroutineDispatcher, the schedule sync-down use case and the
 * schedule-connections refresh use case. create() wraps the providers in a factory. get() pulls
 * one value from each provider and passes them on to newInstance(). newInstance() calls the
 * constructor directly, so callers that already hold the four values can use it without providers.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveSessionFromScheduleUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider;

  private final Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider;

  public RemoveSessionFromScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.syncDownScheduleUseCaseProvider = syncDownScheduleUseCaseProvider;
    this.refreshScheduleConnectionsUseCaseProvider = refreshScheduleConnectionsUseCaseProvider;
  }

  @Override
  public RemoveSessionFromScheduleUseCase get() {
    // Each call asks every provider again and constructs a new use case, so this factory caches
    // nothing; whether the dependencies are shared between instances depends only on how the
    // providers themselves are scoped.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), syncDownScheduleUseCaseProvider.get(), refreshScheduleConnectionsUseCaseProvider.get());
  }

  public static RemoveSessionFromScheduleUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    return new RemoveSessionFromScheduleUseCase_Factory(contextProvider, ioDispatcherProvider, syncDownScheduleUseCaseProvider, refreshScheduleConnectionsUseCaseProvider);
  }

  /**
   * The arguments are passed in the same order as the use case constructor takes them, so
   * reordering either side breaks the wiring.
   */
  public static RemoveSessionFromScheduleUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, SyncDownScheduleUseCase syncDownScheduleUseCase,
      RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase) {
    return new RemoveSessionFromScheduleUseCase(context, ioDispatcher, syncDownScheduleUseCase, refreshScheduleConnectionsUseCase);
  }
}
