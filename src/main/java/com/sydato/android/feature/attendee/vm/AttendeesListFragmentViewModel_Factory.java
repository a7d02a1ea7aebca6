package com.sydato.android.feature.attendee.vm;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.feature.attendee.domain.CancelConnectRequestUseCase;
import com.sydato.android.feature.attendee.domain.FetchAttendeesUseCase;
import com.sydato.android.feature.attendee.domain.FetchReceivedConnectRequestsUseCase;
import com.sydato.android.feature.attendee.domain.FetchSuggestedConnectionsUseCase;
import com.sydato.android.feature.attendee.domain.GetInterestsUseCase;
import com.sydato.android.feature.attendee.domain.GetIsCurrentUserPublicForCurrentGuideUseCase;
import com.sydato.android.feature.attendee.domain.GetReceivedConnectRequestsAsFlowUseCase;
import com.sydato.android.feature.attendee.domain.GetShouldShowCompleteProfileBannerUseCase;
import com.sydato.android.feature.attendee.domain.MarkCompleteProfileBannerAsShownUseCase;
import com.sydato.android.feature.attendee.domain.RemoveSuggestedConnectionUseCase;
import com.sydato.android.feature.attendee.domain.SetCurrentUserPublicForCurrentGuideUseCase;
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Provider for AttendeesListFragmentViewModel holding one provider per constructor dependency,
 * fifteen in all.
 */
public final class AttendeesListFragmentViewModel_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 fetchAttendeesUseCaseProvider;

  private final d_2 fetchSuggestedConnectionsUseCaseProvider;

  private final d_2 fetchReceivedConnectRequestsUseCaseProvider;

  private final d_2 getReceivedConnectRequestsAsFlowUseCaseProvider;

  private final d_2 cancelConnectRequestUseCaseProvider;

  private final d_2 setCurrentUserPublicForCurrentGuideUseCaseProvider;

  private final d_2 currentUserManagerProvider;

  private final d_2 getShouldShowAttendeeCompleteProfileUseCaseProvider;

  private final d_2 markCompleteProfileBannerAsShownUseCaseProvider;

  private final d_2 removeSuggestedConnectionUseCaseProvider;

  private final d_2 getIsCurrentUserPublicForCurrentGuideUseCaseProvider;

  private final d_2 getAttendeesUseCaseProvider;

  private final d_2 currentGuideManagerProvider;

  private final d_2 getInterestsUseCaseProvider;

  /**
   * Argument order must match create and newInstance exactly; every parameter has the same
   * provider type, so a swap still compiles and only fails at runtime.
   */
  public AttendeesListFragmentViewModel_Factory(
      d_2 ioDispatcherProvider,
      d_2 fetchAttendeesUseCaseProvider,
      d_2 fetchSuggestedConnectionsUseCaseProvider,
      d_2 fetchReceivedConnectRequestsUseCaseProvider,
      d_2 getReceivedConnectRequestsAsFlowUseCaseProvider,
      d_2 cancelConnectRequestUseCaseProvider,
      d_2 setCurrentUserPublicForCurrentGuideUseCaseProvider,
      d_2 currentUserManagerProvider,
      d_2 getShouldShowAttendeeCompleteProfileUseCaseProvider,
      d_2 markCompleteProfileBannerAsShownUseCaseProvider,
      d_2 removeSuggestedConnectionUseCaseProvider,
      d_2 getIsCurrentUserPublicForCurrentGuideUseCaseProvider,
      d_2 getAttendeesUseCaseProvider,
      d_2 currentGuideManagerProvider,
      d_2 getInterestsUseCaseProvider) {
    // Field names end in "Provider", but the getShouldShowAttendeeCompleteProfileUseCase provider
    // yields a GetShouldShowCompleteProfileBannerUseCase, and the getAttendeesUseCase provider a
    // GetAttendeesWithConnectionTypeUseCase.
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.fetchAttendeesUseCaseProvider = fetchAttendeesUseCaseProvider;
    this.fetchSuggestedConnectionsUseCaseProvider = fetchSuggestedConnectionsUseCaseProvider;
    this.fetchReceivedConnectRequestsUseCaseProvider = fetchReceivedConnectRequestsUseCaseProvider;
    this.getReceivedConnectRequestsAsFlowUseCaseProvider = getReceivedConnectRequestsAsFlowUseCaseProvider;
    this.cancelConnectRequestUseCaseProvider = cancelConnectRequestUseCaseProvider;
    this.setCurrentUserPublicForCurrentGuideUseCaseProvider = setCurrentUserPublicForCurrentGuideUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getShouldShowAttendeeCompleteProfileUseCaseProvider = getShouldShowAttendeeCompleteProfileUseCaseProvider;
    this.markCompleteProfileBannerAsShownUseCaseProvider = markCompleteProfileBannerAsShownUseCaseProvider;
    this.removeSuggestedConnectionUseCaseProvider = removeSuggestedConnectionUseCaseProvider;
    this.getIsCurrentUserPublicForCurrentGuideUseCaseProvider = getIsCurrentUserPublicForCurrentGuideUseCaseProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.getInterestsUseCaseProvider = getInterestsUseCaseProvider;
  }

  @Override
  public AttendeesListFragmentViewModel get() {
    // Each get resolves all fifteen providers afresh and builds a new view model; a provider of
    // the wrong type throws ClassCastException at this cast.
    return newInstance((K_2) ioDispatcherProvider.get(), (FetchAttendeesUseCase) fetchAttendeesUseCaseProvider.get(), (FetchSuggestedConnectionsUseCase) fetchSuggestedConnectionsUseCaseProvider.get(), (FetchReceivedConnectRequestsUseCase) fetchReceivedConnectRequestsUseCaseProvider.get(), (GetReceivedConnectRequestsAsFlowUseCase) getReceivedConnectRequestsAsFlowUseCaseProvider.get(), (CancelConnectRequestUseCase) cancelConnectRequestUseCaseProvider.get(), (SetCurrentUserPublicForCurrentGuideUseCase) setCurrentUserPublicForCurrentGuideUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (GetShouldShowCompleteProfileBannerUseCase) getShouldShowAttendeeCompleteProfileUseCaseProvider.get(), (MarkCompleteProfileBannerAsShownUseCase) markCompleteProfileBannerAsShownUseCaseProvider.get(), (RemoveSuggestedConnectionUseCase) removeSuggestedConnectionUseCaseProvider.get(), (GetIsCurrentUserPublicForCurrentGuideUseCase) getIsCurrentUserPublicForCurrentGuideUseCaseProvider.get(), (GetAttendeesWithConnectionTypeUseCase) getAttendeesUseCaseProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (GetInterestsUseCase) getInterestsUseCaseProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it passes its arguments on in the same
   * order.
   */
  public static AttendeesListFragmentViewModel_Factory create(
      d_2 ioDispatcherProvider,
      d_2 fetchAttendeesUseCaseProvider,
      d_2 fetchSuggestedConnectionsUseCaseProvider,
      d_2 fetchReceivedConnectRequestsUseCaseProvider,
      d_2 getReceivedConnectRequestsAsFlowUseCaseProvider,
      d_2 cancelConnectRequestUseCaseProvider,
      d_2 setCurrentUserPublicForCurrentGuideUseCaseProvider,
      d_2 currentUserManagerProvider,
      d_2 getShouldShowAttendeeCompleteProfileUseCaseProvider,
      d_2 markCompleteProfileBannerAsShownUseCaseProvider,
      d_2 removeSuggestedConnectionUseCaseProvider,
      d_2 getIsCurrentUserPublicForCurrentGuideUseCaseProvider,
      d_2 getAttendeesUseCaseProvider,
      d_2 currentGuideManagerProvider,
      d_2 getInterestsUseCaseProvider) {
    return new AttendeesListFragmentViewModel_Factory(ioDispatcherProvider, fetchAttendeesUseCaseProvider, fetchSuggestedConnectionsUseCaseProvider, fetchReceivedConnectRequestsUseCaseProvider, getReceivedConnectRequestsAsFlowUseCaseProvider, cancelConnectRequestUseCaseProvider, setCurrentUserPublicForCurrentGuideUseCaseProvider, currentUserManagerProvider, getShouldShowAttendeeCompleteProfileUseCaseProvider, markCompleteProfileBannerAsShownUseCaseProvider, removeSuggestedConnectionUseCaseProvider, getIsCurrentUserPublicForCurrentGuideUseCaseProvider, getAttendeesUseCaseProvider, currentGuideManagerProvider, getInterestsUseCaseProvider);
  }

  /**
   * The K_2 parameter is passed through as the first, ioDispatcher, argument.
   */
  public static AttendeesListFragmentViewModel newInstance(K_2 ioDispatcher,
      FetchAttendeesUseCase fetchAttendeesUseCase,
      FetchSuggestedConnectionsUseCase fetchSuggestedConnectionsUseCase,
      FetchReceivedConnectRequestsUseCase fetchReceivedConnectRequestsUseCase,
      GetReceivedConnectRequestsAsFlowUseCase getReceivedConnectRequestsAsFlowUseCase,
      CancelConnectRequestUseCase cancelConnectRequestUseCase,
      SetCurrentUserPublicForCurrentGuideUseCase setCurrentUserPublicForCurrentGuideUseCase,
      CurrentUserManager currentUserManager,
      GetShouldShowCompleteProfileBannerUseCase getShouldShowAttendeeCompleteProfileUseCase,
      MarkCompleteProfileBannerAsShownUseCase markCompleteProfileBannerAsShownUseCase,
      RemoveSuggestedConnectionUseCase removeSuggestedConnectionUseCase,
      GetIsCurrentUserPublicForCurrentGuideUseCase getIsCurrentUserPublicForCurrentGuideUseCase,
      GetAttendeesWithConnectionTypeUseCase getAttendeesUseCase,
      CurrentGuideManager currentGuideManager, GetInterestsUseCase getInterestsUseCase) {
    // Constructor argument order here must follow the view model's own constructor.
    return new AttendeesListFragmentViewModel(ioDispatcher, fetchAttendeesUseCase, fetchSuggestedConnectionsUseCase, fetchReceivedConnectRequestsUseCase, getReceivedConnectRequestsAsFlowUseCase, cancelConnectRequestUseCase, setCurrentUserPublicForCurrentGuideUseCase, currentUserManager, getShouldShowAttendeeCompleteProfileUseCase, markCompleteProfileBannerAsShownUseCase, removeSuggestedConnectionUseCase, getIsCurrentUserPublicForCurrentGuideUseCase, getAttendeesUseCase, currentGuideManager, getInterestsUseCase);
  }
}
