/*
 * Builds ContainerViewModel instances for Dagger by holding one Provider per constructor
 * dependency and resolving those providers only when a view model is requested. The static create
 * method wraps the 25 providers into a factory. Then get pulls a value from each provider in a
 * fixed order and hands them to newInstance, which calls the ContainerViewModel constructor. The
 * only shared state is the final provider fields, which are set once in the constructor and only
 * read afterward. The argument order in the constructor, get, create and newInstance must stay
 * aligned with ContainerViewModel's own constructor.
 */
package com.sydato.android.feature.container.viewmodels;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.container.domain.EnablePushNotificationsUseCase;
import com.sydato.android.feature.container.domain.GetCurrentMenuItemsUseCase;
import com.sydato.android.feature.container.domain.GetGuideAndSpaceFromSavedStateHandleUseCase;
import com.sydato.android.feature.container.domain.GetGuideHeaderInfoUseCase;
import com.sydato.android.feature.container.domain.GetGuideShareableUseCase;
import com.sydato.android.feature.container.domain.GetHasShownFirstTimeDrawerToolTipUseCase;
import com.sydato.android.feature.container.domain.GetIsGuideUpdateAvailableUseCase;
import com.sydato.android.feature.container.domain.GetIsPushNotificationsEnabledUseCase;
import com.sydato.android.feature.container.domain.GetIsStandaloneAppUseCase;
import com.sydato.android.feature.container.domain.GetNavigationFooterUiStateUseCase;
import com.sydato.android.feature.container.domain.RefreshBlocklistUseCase;
import com.sydato.android.feature.container.domain.SelfCheckInToGuideUseCase;
import com.sydato.android.feature.container.domain.SetAdminPermissionUseCase;
import com.sydato.android.feature.container.domain.SetAttendanceManagerPermissionUseCase;
import com.sydato.android.feature.container.domain.SetCurrentGuideAndSpaceUseCase;
import com.sydato.android.feature.container.domain.SetCurrentMenuFolderUseCase;
import com.sydato.android.feature.container.domain.SetCurrentMenuItemsUseCase;
import com.sydato.android.feature.container.domain.SetHasShownFirstTimeDrawerToolTipUseCase;
import com.sydato.android.feature.container.domain.ShouldShowCurrentUserAvatarUseCase;
import com.sydato.android.feature.container.domain.TrackCurrentMenuItemClickedUseCase;
import com.sydato.android.feature.container.domain.UpdateGuideUseCase;
import com.sydato.android.manager.BadgeNotificationManager;
import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Implements Dagger's Factory for ContainerViewModel, so it can be used wherever a Provider of
 * ContainerViewModel is expected. It keeps no cached instance, so whoever calls it decides whether
 * a result is reused.
 */
public final class ContainerViewModel_Factory implements Factory<ContainerViewModel> {
  /**
   * Each field below holds an unresolved Provider rather than the dependency itself, so building
   * the factory creates none of the dependencies; resolution is deferred until get is called.
   */
  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<SelfCheckInToGuideUseCase> selfCheckInToGuideUseCaseProvider;

  /**
   * Resolved together with the other providers on each get call, so each view model receives
   * whatever handle this provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BadgeNotificationManager> badgeNotificationManagerProvider;

  private final Provider<GetGuideAndSpaceFromSavedStateHandleUseCase> getGuideAndSpaceFromSavedStateHandleUseCaseProvider;

  private final Provider<SetCurrentGuideAndSpaceUseCase> setCurrentGuideAndSpaceUseCaseProvider;

  private final Provider<GetGuideHeaderInfoUseCase> getGuideHeaderInfoUseCaseProvider;

  private final Provider<GetGuideShareableUseCase> getGuideShareableUseCaseProvider;

  private final Provider<EnablePushNotificationsUseCase> enablePushNotificationsUseCaseProvider;

  /**
   * The field name differs from its type, GetIsPushNotificationsEnabledUseCase. Its value is the
   * tenth argument handed to newInstance, where it becomes getIsPushNotificationsEnabledUseCase.
   */
  private final Provider<GetIsPushNotificationsEnabledUseCase> isPushNotificationsEnabledUseCaseProvider;

  private final Provider<UpdateGuideUseCase> updateGuideUseCaseProvider;

  private final Provider<GetCurrentMenuItemsUseCase> getCurrentMenuItemsUseCaseProvider;

  private final Provider<SetCurrentMenuItemsUseCase> setCurrentMenuItemsUseCaseProvider;

  /**
   * Holds a SetCurrentMenuFolderUseCase provider under a shorter field name. It feeds the
   * fourteenth newInstance argument, setCurrentFolderUseCase.
   */
  private final Provider<SetCurrentMenuFolderUseCase> setCurrentFolderUseCaseProvider;

  private final Provider<TrackCurrentMenuItemClickedUseCase> trackCurrentMenuItemClickedUseCaseProvider;

  private final Provider<GetIsStandaloneAppUseCase> getIsStandaloneAppUseCaseProvider;

  private final Provider<GetHasShownFirstTimeDrawerToolTipUseCase> getHasShownFirstTimeDrawerToolTipUseCaseProvider;

  private final Provider<SetHasShownFirstTimeDrawerToolTipUseCase> setHasShownFirstTimeDrawerToolTipUseCaseProvider;

  /**
   * Supplies a ShouldShowCurrentUserAvatarUseCase even though the field name differs from the
   * type. The value reaches newInstance as shouldShowAvatarMenuUseCase, the nineteenth argument.
   */
  private final Provider<ShouldShowCurrentUserAvatarUseCase> shouldShowAvatarMenuUseCaseProvider;

  private final Provider<GetNavigationFooterUiStateUseCase> getNavigationFooterUiStateUseCaseProvider;

  private final Provider<SetAdminPermissionUseCase> setAdminPermissionUseCaseProvider;

  private final Provider<SetAttendanceManagerPermissionUseCase> setAttendanceManagerPermissionUseCaseProvider;

  private final Provider<RefreshBlocklistUseCase> refreshBlocklistUseCaseProvider;

  private final Provider<GetIsGuideUpdateAvailableUseCase> getIsGuideUpdateAvailableUseCaseProvider;

  /**
   * Context is the last dependency in every parameter list in this class. The factory keeps only
   * the provider, so a Context is obtained afresh on each get call, like the other dependencies.
   */
  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider shows up
   * only later, as a NullPointerException when get dereferences it.
   */
  public ContainerViewModel_Factory(Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<SelfCheckInToGuideUseCase> selfCheckInToGuideUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BadgeNotificationManager> badgeNotificationManagerProvider,
      Provider<GetGuideAndSpaceFromSavedStateHandleUseCase> getGuideAndSpaceFromSavedStateHandleUseCaseProvider,
      Provider<SetCurrentGuideAndSpaceUseCase> setCurrentGuideAndSpaceUseCaseProvider,
      Provider<GetGuideHeaderInfoUseCase> getGuideHeaderInfoUseCaseProvider,
      Provider<GetGuideShareableUseCase> getGuideShareableUseCaseProvider,
      Provider<EnablePushNotificationsUseCase> enablePushNotificationsUseCaseProvider,
      Provider<GetIsPushNotificationsEnabledUseCase> isPushNotificationsEnabledUseCaseProvider,
      Provider<UpdateGuideUseCase> updateGuideUseCaseProvider,
      Provider<GetCurrentMenuItemsUseCase> getCurrentMenuItemsUseCaseProvider,
      Provider<SetCurrentMenuItemsUseCase> setCurrentMenuItemsUseCaseProvider,
      Provider<SetCurrentMenuFolderUseCase> setCurrentFolderUseCaseProvider,
      Provider<TrackCurrentMenuItemClickedUseCase> trackCurrentMenuItemClickedUseCaseProvider,
      Provider<GetIsStandaloneAppUseCase> getIsStandaloneAppUseCaseProvider,
      Provider<GetHasShownFirstTimeDrawerToolTipUseCase> getHasShownFirstTimeDrawerToolTipUseCaseProvider,
      Provider<SetHasShownFirstTimeDrawerToolTipUseCase> setHasShownFirstTimeDrawerToolTipUseCaseProvider,
      Provider<ShouldShowCurrentUserAvatarUseCase> shouldShowAvatarMenuUseCaseProvider,
      Provider<GetNavigationFooterUiStateUseCase> getNavigationFooterUiStateUseCaseProvider,
      Provider<SetAdminPermissionUseCase> setAdminPermissionUseCaseProvider,
      Provider<SetAttendanceManagerPermissionUseCase> setAttendanceManagerPermissionUseCaseProvider,
      Provider<RefreshBlocklistUseCase> refreshBlocklistUseCaseProvider,
      Provider<GetIsGuideUpdateAvailableUseCase> getIsGuideUpdateAvailableUseCaseProvider,
      Provider<Context> contextProvider) {
    // The assignments follow parameter order. Because all 25 Provider types differ, assigning one
    // to the wrong field fails to compile rather than silently crossing dependencies.
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.selfCheckInToGuideUseCaseProvider = selfCheckInToGuideUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.badgeNotificationManagerProvider = badgeNotificationManagerProvider;
    // The use case that reads guide and space from saved state is kept apart from the
    // SavedStateHandle provider. Both reach the view model as independent arguments, the fifth and
    // the third.
    this.getGuideAndSpaceFromSavedStateHandleUseCaseProvider = getGuideAndSpaceFromSavedStateHandleUseCaseProvider;
    this.setCurrentGuideAndSpaceUseCaseProvider = setCurrentGuideAndSpaceUseCaseProvider;
    this.getGuideHeaderInfoUseCaseProvider = getGuideHeaderInfoUseCaseProvider;
    this.getGuideShareableUseCaseProvider = getGuideShareableUseCaseProvider;
    this.enablePushNotificationsUseCaseProvider = enablePushNotificationsUseCaseProvider;
    this.isPushNotificationsEnabledUseCaseProvider = isPushNotificationsEnabledUseCaseProvider;
    this.updateGuideUseCaseProvider = updateGuideUseCaseProvider;
    this.getCurrentMenuItemsUseCaseProvider = getCurrentMenuItemsUseCaseProvider;
    this.setCurrentMenuItemsUseCaseProvider = setCurrentMenuItemsUseCaseProvider;
    this.setCurrentFolderUseCaseProvider = setCurrentFolderUseCaseProvider;
    this.trackCurrentMenuItemClickedUseCaseProvider = trackCurrentMenuItemClickedUseCaseProvider;
    this.getIsStandaloneAppUseCaseProvider = getIsStandaloneAppUseCaseProvider;
    this.getHasShownFirstTimeDrawerToolTipUseCaseProvider = getHasShownFirstTimeDrawerToolTipUseCaseProvider;
    this.setHasShownFirstTimeDrawerToolTipUseCaseProvider = setHasShownFirstTimeDrawerToolTipUseCaseProvider;
    this.shouldShowAvatarMenuUseCaseProvider = shouldShowAvatarMenuUseCaseProvider;
    this.getNavigationFooterUiStateUseCaseProvider = getNavigationFooterUiStateUseCaseProvider;
    this.setAdminPermissionUseCaseProvider = setAdminPermissionUseCaseProvider;
    this.setAttendanceManagerPermissionUseCaseProvider = setAttendanceManagerPermissionUseCaseProvider;
    this.refreshBlocklistUseCaseProvider = refreshBlocklistUseCaseProvider;
    this.getIsGuideUpdateAvailableUseCaseProvider = getIsGuideUpdateAvailableUseCaseProvider;
    // Once this last assignment runs, every field is final and fixed, so one factory can be asked
    // for view models repeatedly with the same set of providers.
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves every provider on each call and constructs a new ContainerViewModel, so two calls
   * return two distinct view models. Whether those view models share dependency objects depends on
   * how each provider is scoped.
   */
  @Override
  public ContainerViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in order from
    // currentUserManager through context. If one throws, the later ones are never called and no
    // view model is created.
    return newInstance(currentUserManagerProvider.get(), selfCheckInToGuideUseCaseProvider.get(), savedStateHandleProvider.get(), badgeNotificationManagerProvider.get(), getGuideAndSpaceFromSavedStateHandleUseCaseProvider.get(), setCurrentGuideAndSpaceUseCaseProvider.get(), getGuideHeaderInfoUseCaseProvider.get(), getGuideShareableUseCaseProvider.get(), enablePushNotificationsUseCaseProvider.get(), isPushNotificationsEnabledUseCaseProvider.get(), updateGuideUseCaseProvider.get(), getCurrentMenuItemsUseCaseProvider.get(), setCurrentMenuItemsUseCaseProvider.get(), setCurrentFolderUseCaseProvider.get(), trackCurrentMenuItemClickedUseCaseProvider.get(), getIsStandaloneAppUseCaseProvider.get(), getHasShownFirstTimeDrawerToolTipUseCaseProvider.get(), setHasShownFirstTimeDrawerToolTipUseCaseProvider.get(), shouldShowAvatarMenuUseCaseProvider.get(), getNavigationFooterUiStateUseCaseProvider.get(), setAdminPermissionUseCaseProvider.get(), setAttendanceManagerPermissionUseCaseProvider.get(), refreshBlocklistUseCaseProvider.get(), getIsGuideUpdateAvailableUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory. It resolves nothing, so it
   * is cheap to call, and its providers may be wired up before any of their values can be
   * produced.
   */
  public static ContainerViewModel_Factory create(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<SelfCheckInToGuideUseCase> selfCheckInToGuideUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BadgeNotificationManager> badgeNotificationManagerProvider,
      Provider<GetGuideAndSpaceFromSavedStateHandleUseCase> getGuideAndSpaceFromSavedStateHandleUseCaseProvider,
      Provider<SetCurrentGuideAndSpaceUseCase> setCurrentGuideAndSpaceUseCaseProvider,
      Provider<GetGuideHeaderInfoUseCase> getGuideHeaderInfoUseCaseProvider,
      Provider<GetGuideShareableUseCase> getGuideShareableUseCaseProvider,
      Provider<EnablePushNotificationsUseCase> enablePushNotificationsUseCaseProvider,
      Provider<GetIsPushNotificationsEnabledUseCase> isPushNotificationsEnabledUseCaseProvider,
      Provider<UpdateGuideUseCase> updateGuideUseCaseProvider,
      Provider<GetCurrentMenuItemsUseCase> getCurrentMenuItemsUseCaseProvider,
      Provider<SetCurrentMenuItemsUseCase> setCurrentMenuItemsUseCaseProvider,
      Provider<SetCurrentMenuFolderUseCase> setCurrentFolderUseCaseProvider,
      Provider<TrackCurrentMenuItemClickedUseCase> trackCurrentMenuItemClickedUseCaseProvider,
      Provider<GetIsStandaloneAppUseCase> getIsStandaloneAppUseCaseProvider,
      Provider<GetHasShownFirstTimeDrawerToolTipUseCase> getHasShownFirstTimeDrawerToolTipUseCaseProvider,
      Provider<SetHasShownFirstTimeDrawerToolTipUseCase> setHasShownFirstTimeDrawerToolTipUseCaseProvider,
      Provider<ShouldShowCurrentUserAvatarUseCase> shouldShowAvatarMenuUseCaseProvider,
      Provider<GetNavigationFooterUiStateUseCase> getNavigationFooterUiStateUseCaseProvider,
      Provider<SetAdminPermissionUseCase> setAdminPermissionUseCaseProvider,
      Provider<SetAttendanceManagerPermissionUseCase> setAttendanceManagerPermissionUseCaseProvider,
      Provider<RefreshBlocklistUseCase> refreshBlocklistUseCaseProvider,
      Provider<GetIsGuideUpdateAvailableUseCase> getIsGuideUpdateAvailableUseCaseProvider,
      Provider<Context> contextProvider) {
    // Passes the 25 providers through unchanged, in the constructor's order. Each call yields a
    // separate factory instance with its own final fields.
    return new ContainerViewModel_Factory(currentUserManagerProvider, selfCheckInToGuideUseCaseProvider, savedStateHandleProvider, badgeNotificationManagerProvider, getGuideAndSpaceFromSavedStateHandleUseCaseProvider, setCurrentGuideAndSpaceUseCaseProvider, getGuideHeaderInfoUseCaseProvider, getGuideShareableUseCaseProvider, enablePushNotificationsUseCaseProvider, isPushNotificationsEnabledUseCaseProvider, updateGuideUseCaseProvider, getCurrentMenuItemsUseCaseProvider, setCurrentMenuItemsUseCaseProvider, setCurrentFolderUseCaseProvider, trackCurrentMenuItemClickedUseCaseProvider, getIsStandaloneAppUseCaseProvider, getHasShownFirstTimeDrawerToolTipUseCaseProvider, setHasShownFirstTimeDrawerToolTipUseCaseProvider, shouldShowAvatarMenuUseCaseProvider, getNavigationFooterUiStateUseCaseProvider, setAdminPermissionUseCaseProvider, setAttendanceManagerPermissionUseCaseProvider, refreshBlocklistUseCaseProvider, getIsGuideUpdateAvailableUseCaseProvider, contextProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, skipping providers entirely.
   * The get method delegates here, and code that already holds its own instances can call it
   * directly.
   */
  public static ContainerViewModel newInstance(CurrentUserManager currentUserManager,
      SelfCheckInToGuideUseCase selfCheckInToGuideUseCase, SavedStateHandle savedStateHandle,
      BadgeNotificationManager badgeNotificationManager,
      GetGuideAndSpaceFromSavedStateHandleUseCase getGuideAndSpaceFromSavedStateHandleUseCase,
      SetCurrentGuideAndSpaceUseCase setCurrentGuideAndSpaceUseCase,
      GetGuideHeaderInfoUseCase getGuideHeaderInfoUseCase,
      GetGuideShareableUseCase getGuideShareableUseCase,
      EnablePushNotificationsUseCase enablePushNotificationsUseCase,
      GetIsPushNotificationsEnabledUseCase getIsPushNotificationsEnabledUseCase,
      UpdateGuideUseCase updateGuideUseCase, GetCurrentMenuItemsUseCase getCurrentMenuItemsUseCase,
      SetCurrentMenuItemsUseCase setCurrentMenuItemsUseCase,
      SetCurrentMenuFolderUseCase setCurrentFolderUseCase,
      TrackCurrentMenuItemClickedUseCase trackCurrentMenuItemClickedUseCase,
      GetIsStandaloneAppUseCase getIsStandaloneAppUseCase,
      GetHasShownFirstTimeDrawerToolTipUseCase getHasShownFirstTimeDrawerToolTipUseCase,
      SetHasShownFirstTimeDrawerToolTipUseCase setHasShownFirstTimeDrawerToolTipUseCase,
      ShouldShowCurrentUserAvatarUseCase shouldShowAvatarMenuUseCase,
      GetNavigationFooterUiStateUseCase getNavigationFooterUiStateUseCase,
      SetAdminPermissionUseCase setAdminPermissionUseCase,
      SetAttendanceManagerPermissionUseCase setAttendanceManagerPermissionUseCase,
      RefreshBlocklistUseCase refreshBlocklistUseCase,
      GetIsGuideUpdateAvailableUseCase getIsGuideUpdateAvailableUseCase, Context context) {
    // Forwards all 25 arguments by position to the ContainerViewModel constructor, so the order
    // must match that constructor. For example, getIsPushNotificationsEnabledUseCase has to stay
    // tenth here and in get, or the call no longer lines up with the view model's parameters.
    return new ContainerViewModel(currentUserManager, selfCheckInToGuideUseCase, savedStateHandle, badgeNotificationManager, getGuideAndSpaceFromSavedStateHandleUseCase, setCurrentGuideAndSpaceUseCase, getGuideHeaderInfoUseCase, getGuideShareableUseCase, enablePushNotificationsUseCase, getIsPushNotificationsEnabledUseCase, updateGuideUseCase, getCurrentMenuItemsUseCase, setCurrentMenuItemsUseCase, setCurrentFolderUseCase, trackCurrentMenuItemClickedUseCase, getIsStandaloneAppUseCase, getHasShownFirstTimeDrawerToolTipUseCase, setHasShownFirstTimeDrawerToolTipUseCase, shouldShowAvatarMenuUseCase, getNavigationFooterUiStateUseCase, setAdminPermissionUseCase, setAttendanceManagerPermissionUseCase, refreshBlocklistUseCase, getIsGuideUpdateAvailableUseCase, context);
  }
}
