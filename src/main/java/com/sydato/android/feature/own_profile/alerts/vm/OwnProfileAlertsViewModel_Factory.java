/*
 * Builds OwnProfileAlertsViewModel objects from nine providers. They cover the alerts use cases
 * (mark read, fetch, get feed, track click, next navigation step), the current user, space and
 * guide managers, and a SavedStateHandle. The constructor and create only store the providers. get
 * resolves each one in parameter order and passes the values to newInstance, which calls the view
 * model constructor, so every get produces a separate view model. Four of these use cases have
 * factories in the domain package that build them from a dispatcher and repos or managers.
 */
package com.sydato.android.feature.own_profile.alerts.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.own_profile.alerts.domain.FetchAlertFeedUseCase;
import com.sydato.android.feature.own_profile.alerts.domain.GetAlertFeedUseCase;
import com.sydato.android.feature.own_profile.alerts.domain.GetAlertNavigationNextStepUseCase;
import com.sydato.android.feature.own_profile.alerts.domain.MarkAlertsAsReadUseCase;
import com.sydato.android.feature.own_profile.alerts.domain.TrackAlertClickUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class OwnProfileAlertsViewModel_Factory implements Factory {
  /**
   * The fields hold providers, not values, so building the factory resolves nothing; each
   * dependency is obtained only when a view model is requested.
   */
  private final Provider<MarkAlertsAsReadUseCase> markAlertsAsReadUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<FetchAlertFeedUseCase> fetchAlertFeedUseCaseProvider;

  private final Provider<GetAlertFeedUseCase> getAlertFeedUseCaseProvider;

  private final Provider<TrackAlertClickUseCase> trackAlertClickUseCaseProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  private final Provider<GetAlertNavigationNextStepUseCase> getAlertNavigationNextStepUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  /**
   * Read on each get, so the view model receives whatever SavedStateHandle this provider supplies
   * at that moment, not one fixed when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OwnProfileAlertsViewModel_Factory(
      Provider<MarkAlertsAsReadUseCase> markAlertsAsReadUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<FetchAlertFeedUseCase> fetchAlertFeedUseCaseProvider,
      Provider<GetAlertFeedUseCase> getAlertFeedUseCaseProvider,
      Provider<TrackAlertClickUseCase> trackAlertClickUseCaseProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetAlertNavigationNextStepUseCase> getAlertNavigationNextStepUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.markAlertsAsReadUseCaseProvider = markAlertsAsReadUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.fetchAlertFeedUseCaseProvider = fetchAlertFeedUseCaseProvider;
    this.getAlertFeedUseCaseProvider = getAlertFeedUseCaseProvider;
    this.trackAlertClickUseCaseProvider = trackAlertClickUseCaseProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getAlertNavigationNextStepUseCaseProvider = getAlertNavigationNextStepUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Does the same as the constructor; the static form lets wiring code build the factory from the
   * nine providers without naming the constructor.
   */
  public static OwnProfileAlertsViewModel_Factory create(
      Provider<MarkAlertsAsReadUseCase> markAlertsAsReadUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<FetchAlertFeedUseCase> fetchAlertFeedUseCaseProvider,
      Provider<GetAlertFeedUseCase> getAlertFeedUseCaseProvider,
      Provider<TrackAlertClickUseCase> trackAlertClickUseCaseProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetAlertNavigationNextStepUseCase> getAlertNavigationNextStepUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OwnProfileAlertsViewModel_Factory(markAlertsAsReadUseCaseProvider, currentUserManagerProvider, fetchAlertFeedUseCaseProvider, getAlertFeedUseCaseProvider, trackAlertClickUseCaseProvider, currentSpaceManagerProvider, getAlertNavigationNextStepUseCaseProvider, currentGuideManagerProvider, savedStateHandleProvider);
  }

  /**
   * Passes its nine values in the order the view model constructor takes them, and get must supply
   * the provider values in that same order; a new dependency has to be added in matching positions
   * in the fields, constructor, create, newInstance and get.
   */
  public static OwnProfileAlertsViewModel newInstance(MarkAlertsAsReadUseCase markAlertsAsReadUseCase,
      CurrentUserManager currentUserManager, FetchAlertFeedUseCase fetchAlertFeedUseCase,
      GetAlertFeedUseCase getAlertFeedUseCase, TrackAlertClickUseCase trackAlertClickUseCase,
      CurrentSpaceManager currentSpaceManager,
      GetAlertNavigationNextStepUseCase getAlertNavigationNextStepUseCase,
      CurrentGuideManager currentGuideManager, SavedStateHandle savedStateHandle) {
    return new OwnProfileAlertsViewModel(markAlertsAsReadUseCase, currentUserManager, fetchAlertFeedUseCase, getAlertFeedUseCase, trackAlertClickUseCase, currentSpaceManager, getAlertNavigationNextStepUseCase, currentGuideManager, savedStateHandle);
  }

  @Override
  public OwnProfileAlertsViewModel get() {
    // Java evaluates the arguments left to right, so markAlertsAsReadUseCaseProvider is resolved
    // first and savedStateHandleProvider last; a provider that throws ends get before any view
    // model is built.
    return newInstance(markAlertsAsReadUseCaseProvider.get(), currentUserManagerProvider.get(), fetchAlertFeedUseCaseProvider.get(), getAlertFeedUseCaseProvider.get(), trackAlertClickUseCaseProvider.get(), currentSpaceManagerProvider.get(), getAlertNavigationNextStepUseCaseProvider.get(), currentGuideManagerProvider.get(), savedStateHandleProvider.get());
  }
}
