package com.sydato.android.schedule.details.domain;

import N5.F_2;

import android.content.Context;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds the reminder-and-register use case; its sync dependency is the schedule sync, named
 * syncScheduleUseCase here.
 */
public final class SetAlarmReminderAndRegisterUseCase_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider;

  public SetAlarmReminderAndRegisterUseCase_Factory(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.syncScheduleUseCaseProvider = syncScheduleUseCaseProvider;
  }

  @Override
  public SetAlarmReminderAndRegisterUseCase get() {
    // A new instance on each call; all three providers are read at that moment.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), syncScheduleUseCaseProvider.get());
  }

  public static SetAlarmReminderAndRegisterUseCase_Factory create(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider,
      Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider) {
    return new SetAlarmReminderAndRegisterUseCase_Factory(contextProvider, ioDispatcherProvider, syncScheduleUseCaseProvider);
  }

  /**
   * Arguments are passed in constructor order: context, dispatcher, schedule sync use case.
   */
  public static SetAlarmReminderAndRegisterUseCase newInstance(Context context,
      F_2 ioDispatcher, SyncDownScheduleUseCase syncScheduleUseCase) {
    return new SetAlarmReminderAndRegisterUseCase(context, ioDispatcher, syncScheduleUseCase);
  }
}
