/*
 * Creates SessionRegistrationAndAlarmViewModel objects from thirteen dependencies, each supplied
 * by a javax.inject Provider. Building the factory through the constructor or create() only
 * records the providers. get() then pulls one value from each provider and forwards them, in
 * constructor order, to newInstance, which runs the view model constructor. Every get() returns a
 * new view model. Sharing of the underlying managers, use cases, saved state and context is
 * decided by the providers' own bindings.
 */
package com.sydato.android.schedule.details.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.schedule.details.domain.AddSessionToScheduleUseCase;
import com.sydato.android.schedule.details.domain.AddToWaitlistForLimitedSessionUseCase;
import com.sydato.android.schedule.details.domain.FetchSessionRegistrationUseCase;
import com.sydato.android.schedule.details.domain.GetPotentialScheduleConflictsUseCase;
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase;
import com.sydato.android.schedule.details.domain.RegisterForLimitedSessionUseCase;
import com.sydato.android.schedule.details.domain.RemoveSessionFromScheduleUseCase;
import com.sydato.android.schedule.details.domain.SetAdhocAlarmReminderUseCase;
import com.sydato.android.schedule.details.domain.SetAlarmReminderAndRegisterUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Dagger Factory interface. Callers going through the interface receive an
 * Object from get(), while direct callers get the typed SessionRegistrationAndAlarmViewModel.
 */
public final class SessionRegistrationAndAlarmViewModel_Factory implements Factory {
  /**
   * The fields keep providers, not resolved objects. No dependency is created or looked up until
   * get() runs, and then each provider is consulted once per view model.
   */
  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider;

  private final Provider<FetchSessionRegistrationUseCase> fetchSessionRegistrationUseCaseProvider;

  private final Provider<RemoveSessionFromScheduleUseCase> removeSessionFromScheduleUseCaseProvider;

  private final Provider<GetPotentialScheduleConflictsUseCase> getPotentialScheduleConflictsUseCaseProvider;

  private final Provider<AddToWaitlistForLimitedSessionUseCase> addToWaitlistForLimitedSessionUseCaseProvider;

  private final Provider<RegisterForLimitedSessionUseCase> registerForLimitedSessionUseCaseProvider;

  private final Provider<SetAlarmReminderAndRegisterUseCase> setAlarmReminderAndRegisterUseCaseProvider;

  private final Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider;

  private final Provider<SetAdhocAlarmReminderUseCase> setAdhocAlarmReminderUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only assigns the thirteen providers and checks none of them for null. A missing provider
   * surfaces as an exception inside get(), not here. The parameter order here is the same order
   * create() and newInstance use.
   */
  public SessionRegistrationAndAlarmViewModel_Factory(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider,
      Provider<FetchSessionRegistrationUseCase> fetchSessionRegistrationUseCaseProvider,
      Provider<RemoveSessionFromScheduleUseCase> removeSessionFromScheduleUseCaseProvider,
      Provider<GetPotentialScheduleConflictsUseCase> getPotentialScheduleConflictsUseCaseProvider,
      Provider<AddToWaitlistForLimitedSessionUseCase> addToWaitlistForLimitedSessionUseCaseProvider,
      Provider<RegisterForLimitedSessionUseCase> registerForLimitedSessionUseCaseProvider,
      Provider<SetAlarmReminderAndRegisterUseCase> setAlarmReminderAndRegisterUseCaseProvider,
      Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider,
      Provider<SetAdhocAlarmReminderUseCase> setAdhocAlarmReminderUseCaseProvider,
      Provider<Context> contextProvider) {
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSessionRegistrationDetailsUseCaseProvider = getSessionRegistrationDetailsUseCaseProvider;
    this.fetchSessionRegistrationUseCaseProvider = fetchSessionRegistrationUseCaseProvider;
    this.removeSessionFromScheduleUseCaseProvider = removeSessionFromScheduleUseCaseProvider;
    this.getPotentialScheduleConflictsUseCaseProvider = getPotentialScheduleConflictsUseCaseProvider;
    this.addToWaitlistForLimitedSessionUseCaseProvider = addToWaitlistForLimitedSessionUseCaseProvider;
    this.registerForLimitedSessionUseCaseProvider = registerForLimitedSessionUseCaseProvider;
    this.setAlarmReminderAndRegisterUseCaseProvider = setAlarmReminderAndRegisterUseCaseProvider;
    this.addSessionToScheduleUseCaseProvider = addSessionToScheduleUseCaseProvider;
    this.setAdhocAlarmReminderUseCaseProvider = setAdhocAlarmReminderUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Because newInstance always invokes the constructor, two get() calls produce two independent
   * view models. Any reuse across screens or configuration changes must be handled by the code
   * that holds and calls this factory.
   */
  @Override
  public SessionRegistrationAndAlarmViewModel get() {
    // Arguments are evaluated left to right, starting with the current user manager and ending
    // with the context provider. An exception from any provider stops evaluation there, so later
    // providers are never asked and no view model is returned.
    return newInstance(currentUserManagerProvider.get(), currentGuideManagerProvider.get(), savedStateHandleProvider.get(), getSessionRegistrationDetailsUseCaseProvider.get(), fetchSessionRegistrationUseCaseProvider.get(), removeSessionFromScheduleUseCaseProvider.get(), getPotentialScheduleConflictsUseCaseProvider.get(), addToWaitlistForLimitedSessionUseCaseProvider.get(), registerForLimitedSessionUseCaseProvider.get(), setAlarmReminderAndRegisterUseCaseProvider.get(), addSessionToScheduleUseCaseProvider.get(), setAdhocAlarmReminderUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a fresh factory on each call, even when the
   * same providers are passed again. It keeps the same parameter order as the constructor and
   * newInstance.
   */
  public static SessionRegistrationAndAlarmViewModel_Factory create(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider,
      Provider<FetchSessionRegistrationUseCase> fetchSessionRegistrationUseCaseProvider,
      Provider<RemoveSessionFromScheduleUseCase> removeSessionFromScheduleUseCaseProvider,
      Provider<GetPotentialScheduleConflictsUseCase> getPotentialScheduleConflictsUseCaseProvider,
      Provider<AddToWaitlistForLimitedSessionUseCase> addToWaitlistForLimitedSessionUseCaseProvider,
      Provider<RegisterForLimitedSessionUseCase> registerForLimitedSessionUseCaseProvider,
      Provider<SetAlarmReminderAndRegisterUseCase> setAlarmReminderAndRegisterUseCaseProvider,
      Provider<AddSessionToScheduleUseCase> addSessionToScheduleUseCaseProvider,
      Provider<SetAdhocAlarmReminderUseCase> setAdhocAlarmReminderUseCaseProvider,
      Provider<Context> contextProvider) {
    return new SessionRegistrationAndAlarmViewModel_Factory(currentUserManagerProvider, currentGuideManagerProvider, savedStateHandleProvider, getSessionRegistrationDetailsUseCaseProvider, fetchSessionRegistrationUseCaseProvider, removeSessionFromScheduleUseCaseProvider, getPotentialScheduleConflictsUseCaseProvider, addToWaitlistForLimitedSessionUseCaseProvider, registerForLimitedSessionUseCaseProvider, setAlarmReminderAndRegisterUseCaseProvider, addSessionToScheduleUseCaseProvider, setAdhocAlarmReminderUseCaseProvider, contextProvider);
  }

  /**
   * Builds the view model from dependencies the caller already holds, bypassing every provider.
   * The parameters are positional and mirror the view model constructor. A new or removed
   * dependency requires matching edits to the fields, the constructor, create(), get() and this
   * method.
   */
  public static SessionRegistrationAndAlarmViewModel newInstance(
      CurrentUserManager currentUserManager, CurrentGuideManager currentGuideManager,
      SavedStateHandle savedStateHandle,
      GetSessionRegistrationDetailsUseCase getSessionRegistrationDetailsUseCase,
      FetchSessionRegistrationUseCase fetchSessionRegistrationUseCase,
      RemoveSessionFromScheduleUseCase removeSessionFromScheduleUseCase,
      GetPotentialScheduleConflictsUseCase getPotentialScheduleConflictsUseCase,
      AddToWaitlistForLimitedSessionUseCase addToWaitlistForLimitedSessionUseCase,
      RegisterForLimitedSessionUseCase registerForLimitedSessionUseCase,
      SetAlarmReminderAndRegisterUseCase setAlarmReminderAndRegisterUseCase,
      AddSessionToScheduleUseCase addSessionToScheduleUseCase,
      SetAdhocAlarmReminderUseCase setAdhocAlarmReminderUseCase, Context context) {
    // Calls the view model constructor directly with no caching and no argument checks. Null
    // arguments are handed to the constructor unchanged.
    return new SessionRegistrationAndAlarmViewModel(currentUserManager, currentGuideManager, savedStateHandle, getSessionRegistrationDetailsUseCase, fetchSessionRegistrationUseCase, removeSessionFromScheduleUseCase, getPotentialScheduleConflictsUseCase, addToWaitlistForLimitedSessionUseCase, registerForLimitedSessionUseCase, setAlarmReminderAndRegisterUseCase, addSessionToScheduleUseCase, setAdhocAlarmReminderUseCase, context);
  }
}
