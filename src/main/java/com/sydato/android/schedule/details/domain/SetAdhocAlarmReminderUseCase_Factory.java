/*
 * Builds SetAdhocAlarmReminderUseCase instances for Dagger from providers for a Context, an IO
 * CoroutineDispatcher and the adhoc-sessions sync-down use case. create() wraps the providers,
 * get() resolves all three and hands them to newInstance(), and newInstance() is the only place
 * that calls the constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetAdhocAlarmReminderUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider;

  public SetAdhocAlarmReminderUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.syncDownAdhocSessionsUseCaseProvider = syncDownAdhocSessionsUseCaseProvider;
  }

  @Override
  public SetAdhocAlarmReminderUseCase get() {
    // Every call builds a new reminder use case. The sync use case it receives is whatever its
    // provider returns at that moment.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), syncDownAdhocSessionsUseCaseProvider.get());
  }

  public static SetAdhocAlarmReminderUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider) {
    return new SetAdhocAlarmReminderUseCase_Factory(contextProvider, ioDispatcherProvider, syncDownAdhocSessionsUseCaseProvider);
  }

  /**
   * Takes ready values in constructor order: context, dispatcher, then the adhoc sync use case.
   */
  public static SetAdhocAlarmReminderUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, SyncDownAdhocSessionsUseCase syncDownAdhocSessionsUseCase) {
    return new SetAdhocAlarmReminderUseCase(context, ioDispatcher, syncDownAdhocSessionsUseCase);
  }
}
