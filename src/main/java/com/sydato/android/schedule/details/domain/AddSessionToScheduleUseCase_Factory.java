/*
 * Supplies AddSessionToScheduleUseCase objects to the injection graph. Four providers are kept: an
 * Android Context, an IO coroutine dispatcher, the schedule sync-down use case and the
 * schedule-connections refresh use case. get() resolves all four and passes them to newInstance.
 * newInstance builds the use case with the arguments in that same order.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSessionToScheduleUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Use case dependencies are held as providers like the context and dispatcher, so they are
   * resolved only when a use case is being built.
   */
  private final Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider;

  private final Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider;

  public AddSessionToScheduleUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.syncDownScheduleUseCaseProvider = syncDownScheduleUseCaseProvider;
    this.refreshScheduleConnectionsUseCaseProvider = refreshScheduleConnectionsUseCaseProvider;
  }

  @Override
  public AddSessionToScheduleUseCase get() {
    // Every call resolves all four providers again; the argument order must stay context,
    // dispatcher, sync-down use case, refresh use case to match newInstance.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), syncDownScheduleUseCaseProvider.get(), refreshScheduleConnectionsUseCaseProvider.get());
  }

  public static AddSessionToScheduleUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncDownScheduleUseCaseProvider,
      Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider) {
    // Stores the providers without calling them, so building the factory does no work on any
    // dependency.
    return new AddSessionToScheduleUseCase_Factory(contextProvider, ioDispatcherProvider, syncDownScheduleUseCaseProvider, refreshScheduleConnectionsUseCaseProvider);
  }

  public static AddSessionToScheduleUseCase newInstance(Context context, CoroutineDispatcher ioDispatcher,
      SyncDownScheduleUseCase syncDownScheduleUseCase,
      RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase) {
    return new AddSessionToScheduleUseCase(context, ioDispatcher, syncDownScheduleUseCase, refreshScheduleConnectionsUseCase);
  }
}
