package com.sydato.android.schedule.details.domain;

import N5.F_2;

import android.content.Context;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds the ad hoc reminder use case; it depends on the ad hoc sync use case, not the schedule
 * one.
 */
public final class SetAdhocAlarmReminderUseCase_Factory implements d_2 {
  private final Provider<Context> contextProvider;

  private final Provider<F_2> ioDispatcherProvider;

  private final Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider;

  public SetAdhocAlarmReminderUseCase_Factory(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider,
      Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.syncDownAdhocSessionsUseCaseProvider = syncDownAdhocSessionsUseCaseProvider;
  }

  @Override
  public SetAdhocAlarmReminderUseCase get() {
    // The sync use case is fetched through its own provider, so its scope depends on that
    // provider.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), syncDownAdhocSessionsUseCaseProvider.get());
  }

  public static SetAdhocAlarmReminderUseCase_Factory create(Provider<Context> contextProvider,
      Provider<F_2> ioDispatcherProvider,
      Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider) {
    return new SetAdhocAlarmReminderUseCase_Factory(contextProvider, ioDispatcherProvider, syncDownAdhocSessionsUseCaseProvider);
  }

  /**
   * Takes ready values in constructor order: context, dispatcher, ad hoc sync use case.
   */
  public static SetAdhocAlarmReminderUseCase newInstance(Context context,
      F_2 ioDispatcher, SyncDownAdhocSessionsUseCase syncDownAdhocSessionsUseCase) {
    return new SetAdhocAlarmReminderUseCase(context, ioDispatcher, syncDownAdhocSessionsUseCase);
  }
}
