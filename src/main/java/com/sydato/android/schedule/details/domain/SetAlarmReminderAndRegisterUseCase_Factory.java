/*
 * Builds SetAlarmReminderAndRegisterUseCase instances for Dagger from providers for a Context, an
 * IO CoroutineDispatcher and the schedule sync-down use case. create() wraps the providers, get()
 * resolves them, and newInstance() calls the constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetAlarmReminderAndRegisterUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Although the name drops "Down", this provider supplies SyncDownScheduleUseCase, the same type
   * the remove-session factory depends on.
   */
  private final Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider;

  public SetAlarmReminderAndRegisterUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.syncScheduleUseCaseProvider = syncScheduleUseCaseProvider;
  }

  @Override
  public SetAlarmReminderAndRegisterUseCase get() {
    // Resolves all three providers on each call and returns a new use case.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), syncScheduleUseCaseProvider.get());
  }

  public static SetAlarmReminderAndRegisterUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider) {
    return new SetAlarmReminderAndRegisterUseCase_Factory(contextProvider, ioDispatcherProvider, syncScheduleUseCaseProvider);
  }

  /**
   * Constructor arguments follow the order context, dispatcher, sync use case.
   */
  public static SetAlarmReminderAndRegisterUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, SyncDownScheduleUseCase syncScheduleUseCase) {
    return new SetAlarmReminderAndRegisterUseCase(context, ioDispatcher, syncScheduleUseCase);
  }
}
