/*
 * Builds ScheduleContainerViewModel instances from thirteen dependencies that it holds as
 * javax.inject Providers rather than as values. The constructor and create() only store the
 * providers, and nothing is resolved until get() runs. get() asks every provider for a value at
 * that moment and hands all thirteen to newInstance. newInstance then calls the view model
 * constructor with the same arguments in the same order. newInstance can also be called directly
 * with ready values, which skips the providers entirely.
 */
package com.sydato.android.schedule.vm;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.schedule.details.domain.SyncDownAdhocSessionsUseCase;
import com.sydato.android.schedule.details.domain.SyncDownScheduleUseCase;
import com.sydato.android.schedule.domain.DownloadSessionsToGoogleCalendarUseCase;
import com.sydato.android.schedule.domain.GetAllScheduleTracksUseCase;
import com.sydato.android.schedule.domain.GetScheduleTabsUseCase;
import com.sydato.android.schedule.domain.GetScheduleUseCase;
import com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase;
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the Factory contract with get() returning the view model type itself, so callers need
 * no cast.
 */
public final class ScheduleContainerViewModel_Factory implements Factory {
  /**
   * Each field keeps one provider for the lifetime of the factory; they are final, so a factory is
   * bound to one fixed set of sources and must be rebuilt to use different ones.
   */
  private final javax.inject.Provider<GetAllScheduleTracksUseCase> getAllScheduleTracksUseCaseProvider;

  private final javax.inject.Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<GetUserGoogleCalendarsUseCase> getUserGoogleCalendarsUseCaseProvider;

  private final javax.inject.Provider<GetScheduleUseCase> getScheduleUseCaseProvider;

  private final javax.inject.Provider<DownloadSessionsToGoogleCalendarUseCase> downloadSessionsToGoogleCalendarUseCaseProvider;

  private final javax.inject.Provider<GetScheduleTabsUseCase> getScheduleTabsUseCaseProvider;

  private final javax.inject.Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider;

  private final javax.inject.Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * Supplies the SyncDownScheduleUseCase that reaches the view model through the
   * syncScheduleUseCase parameter.
   */
  private final javax.inject.Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider;

  private final javax.inject.Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the CoroutineDispatcher passed as the view model's ioDispatcher; which dispatcher
   * that is depends on how this provider is bound.
   */
  private final javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only assigns the providers and calls get() on none of them, so building the factory does not
   * touch the dependencies; any failure in resolving one shows up later, in get().
   */
  public ScheduleContainerViewModel_Factory(
      javax.inject.Provider<GetAllScheduleTracksUseCase> getAllScheduleTracksUseCaseProvider,
      javax.inject.Provider<CurrentGuideManager> currentGuideManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetUserGoogleCalendarsUseCase> getUserGoogleCalendarsUseCaseProvider,
      javax.inject.Provider<GetScheduleUseCase> getScheduleUseCaseProvider,
      javax.inject.Provider<DownloadSessionsToGoogleCalendarUseCase> downloadSessionsToGoogleCalendarUseCaseProvider,
      javax.inject.Provider<GetScheduleTabsUseCase> getScheduleTabsUseCaseProvider,
      javax.inject.Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider,
      javax.inject.Provider<CurrentUserManager> currentUserManagerProvider,
      javax.inject.Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider,
      javax.inject.Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getAllScheduleTracksUseCaseProvider = getAllScheduleTracksUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getUserGoogleCalendarsUseCaseProvider = getUserGoogleCalendarsUseCaseProvider;
    this.getScheduleUseCaseProvider = getScheduleUseCaseProvider;
    this.downloadSessionsToGoogleCalendarUseCaseProvider = downloadSessionsToGoogleCalendarUseCaseProvider;
    this.getScheduleTabsUseCaseProvider = getScheduleTabsUseCaseProvider;
    this.refreshScheduleConnectionsUseCaseProvider = refreshScheduleConnectionsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.syncScheduleUseCaseProvider = syncScheduleUseCaseProvider;
    this.syncDownAdhocSessionsUseCaseProvider = syncDownAdhocSessionsUseCaseProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ScheduleContainerViewModel get() {
    // Providers are resolved left to right, as Java evaluates arguments, so if one throws, the
    // ones after it are never asked and no view model is built. Every call of get() asks all
    // providers again, so two calls can receive different instances wherever a provider hands out
    // new ones.
    return newInstance(getAllScheduleTracksUseCaseProvider.get(), currentGuideManagerProvider.get(), savedStateHandleProvider.get(), getUserGoogleCalendarsUseCaseProvider.get(), getScheduleUseCaseProvider.get(), downloadSessionsToGoogleCalendarUseCaseProvider.get(), getScheduleTabsUseCaseProvider.get(), refreshScheduleConnectionsUseCaseProvider.get(), currentUserManagerProvider.get(), syncScheduleUseCaseProvider.get(), syncDownAdhocSessionsUseCaseProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Passes its thirteen providers straight to the constructor in unchanged order and returns the
   * new factory, which behaves exactly like one built with new.
   */
  public static ScheduleContainerViewModel_Factory create(
      javax.inject.Provider<GetAllScheduleTracksUseCase> getAllScheduleTracksUseCaseProvider,
      javax.inject.Provider<CurrentGuideManager> currentGuideManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetUserGoogleCalendarsUseCase> getUserGoogleCalendarsUseCaseProvider,
      javax.inject.Provider<GetScheduleUseCase> getScheduleUseCaseProvider,
      javax.inject.Provider<DownloadSessionsToGoogleCalendarUseCase> downloadSessionsToGoogleCalendarUseCaseProvider,
      javax.inject.Provider<GetScheduleTabsUseCase> getScheduleTabsUseCaseProvider,
      javax.inject.Provider<RefreshScheduleConnectionsUseCase> refreshScheduleConnectionsUseCaseProvider,
      javax.inject.Provider<CurrentUserManager> currentUserManagerProvider,
      javax.inject.Provider<SyncDownScheduleUseCase> syncScheduleUseCaseProvider,
      javax.inject.Provider<SyncDownAdhocSessionsUseCase> syncDownAdhocSessionsUseCaseProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new ScheduleContainerViewModel_Factory(getAllScheduleTracksUseCaseProvider, currentGuideManagerProvider, savedStateHandleProvider, getUserGoogleCalendarsUseCaseProvider, getScheduleUseCaseProvider, downloadSessionsToGoogleCalendarUseCaseProvider, getScheduleTabsUseCaseProvider, refreshScheduleConnectionsUseCaseProvider, currentUserManagerProvider, syncScheduleUseCaseProvider, syncDownAdhocSessionsUseCaseProvider, contextProvider, ioDispatcherProvider);
  }

  /**
   * Calls the ScheduleContainerViewModel constructor directly with already-resolved values, and
   * get() routes through here. Any change to the view model's constructor signature must therefore
   * be mirrored in this parameter list, in get(), and in the field set. Each of the thirteen
   * parameters has a distinct type, so a misordered argument fails to compile instead of silently
   * swapping values.
   */
  public static ScheduleContainerViewModel newInstance(GetAllScheduleTracksUseCase getAllScheduleTracksUseCase,
      CurrentGuideManager currentGuideManager, SavedStateHandle savedStateHandle,
      GetUserGoogleCalendarsUseCase getUserGoogleCalendarsUseCase, GetScheduleUseCase getScheduleUseCase,
      DownloadSessionsToGoogleCalendarUseCase downloadSessionsToGoogleCalendarUseCase,
      GetScheduleTabsUseCase getScheduleTabsUseCase,
      RefreshScheduleConnectionsUseCase refreshScheduleConnectionsUseCase,
      CurrentUserManager currentUserManager, SyncDownScheduleUseCase syncScheduleUseCase,
      SyncDownAdhocSessionsUseCase syncDownAdhocSessionsUseCase, Context context,
      CoroutineDispatcher ioDispatcher) {
    return new ScheduleContainerViewModel(getAllScheduleTracksUseCase, currentGuideManager, savedStateHandle, getUserGoogleCalendarsUseCase, getScheduleUseCase, downloadSessionsToGoogleCalendarUseCase, getScheduleTabsUseCase, refreshScheduleConnectionsUseCase, currentUserManager, syncScheduleUseCase, syncDownAdhocSessionsUseCase, context, ioDispatcher);
  }
}
