/*
 * Builds AttendeesListFragmentViewModel from fifteen stored providers: a coroutine dispatcher, use
 * cases for attendees, suggestions, connect requests, profile visibility, the complete-profile
 * banner and interests, plus the current-user and current-guide managers. The constructor and the
 * static create() only store the providers, so no dependency is resolved until get() runs. get()
 * resolves every provider in a fixed order and passes the results positionally to newInstance(),
 * which calls the view model constructor in that same order. Keeping the field, parameter and
 * argument orders aligned is what puts each dependency in its right slot.
 */
package com.sydato.android.feature.attendee.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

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

public final class AttendeesListFragmentViewModel_Factory implements Factory {
  /**
   * Like every field here it is an untyped Provider, so the only type check on its value is the
   * cast in get().
   */
  private final Provider ioDispatcherProvider;

  private final Provider fetchAttendeesUseCaseProvider;

  private final Provider fetchSuggestedConnectionsUseCaseProvider;

  private final Provider fetchReceivedConnectRequestsUseCaseProvider;

  private final Provider getReceivedConnectRequestsAsFlowUseCaseProvider;

  private final Provider cancelConnectRequestUseCaseProvider;

  private final Provider setCurrentUserPublicForCurrentGuideUseCaseProvider;

  private final Provider currentUserManagerProvider;

  /**
   * get() casts this provider's value to GetShouldShowCompleteProfileBannerUseCase, the ninth view
   * model argument.
   */
  private final Provider getShouldShowAttendeeCompleteProfileUseCaseProvider;

  private final Provider markCompleteProfileBannerAsShownUseCaseProvider;

  private final Provider removeSuggestedConnectionUseCaseProvider;

  private final Provider getIsCurrentUserPublicForCurrentGuideUseCaseProvider;

  /**
   * get() casts this provider's value to GetAttendeesWithConnectionTypeUseCase from the attendees
   * domain package, the thirteenth argument.
   */
  private final Provider getAttendeesUseCaseProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider getInterestsUseCaseProvider;

  /**
   * Stores providers without calling them, so building the factory never creates a dependency; a
   * null provider is accepted here and only fails with NullPointerException when get() calls it.
   */
  public AttendeesListFragmentViewModel_Factory(
      Provider ioDispatcherProvider,
      Provider fetchAttendeesUseCaseProvider,
      Provider fetchSuggestedConnectionsUseCaseProvider,
      Provider fetchReceivedConnectRequestsUseCaseProvider,
      Provider getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider cancelConnectRequestUseCaseProvider,
      Provider setCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getShouldShowAttendeeCompleteProfileUseCaseProvider,
      Provider markCompleteProfileBannerAsShownUseCaseProvider,
      Provider removeSuggestedConnectionUseCaseProvider,
      Provider getIsCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider getAttendeesUseCaseProvider,
      Provider currentGuideManagerProvider,
      Provider getInterestsUseCaseProvider) {
    // Each field is final, so the set of providers is fixed for the factory's lifetime.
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
    // Each call resolves all fifteen providers left to right and builds a new view model. Whether
    // a dependency is shared depends on its provider, not on this factory: two get() calls give
    // two distinct view models, yet both may receive the same CurrentGuideManager if that provider
    // returns one shared object. A provider of the wrong type throws ClassCastException at its
    // cast, after the providers before it have already been called.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (FetchAttendeesUseCase) fetchAttendeesUseCaseProvider.get(), (FetchSuggestedConnectionsUseCase) fetchSuggestedConnectionsUseCaseProvider.get(), (FetchReceivedConnectRequestsUseCase) fetchReceivedConnectRequestsUseCaseProvider.get(), (GetReceivedConnectRequestsAsFlowUseCase) getReceivedConnectRequestsAsFlowUseCaseProvider.get(), (CancelConnectRequestUseCase) cancelConnectRequestUseCaseProvider.get(), (SetCurrentUserPublicForCurrentGuideUseCase) setCurrentUserPublicForCurrentGuideUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (GetShouldShowCompleteProfileBannerUseCase) getShouldShowAttendeeCompleteProfileUseCaseProvider.get(), (MarkCompleteProfileBannerAsShownUseCase) markCompleteProfileBannerAsShownUseCaseProvider.get(), (RemoveSuggestedConnectionUseCase) removeSuggestedConnectionUseCaseProvider.get(), (GetIsCurrentUserPublicForCurrentGuideUseCase) getIsCurrentUserPublicForCurrentGuideUseCaseProvider.get(), (GetAttendeesWithConnectionTypeUseCase) getAttendeesUseCaseProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (GetInterestsUseCase) getInterestsUseCaseProvider.get());
  }

  /**
   * Same as the constructor and takes the providers in the same order; because every parameter is
   * a raw Provider, swapping any two still compiles, and the mistake shows up only as a
   * ClassCastException in get().
   */
  public static AttendeesListFragmentViewModel_Factory create(
      Provider ioDispatcherProvider,
      Provider fetchAttendeesUseCaseProvider,
      Provider fetchSuggestedConnectionsUseCaseProvider,
      Provider fetchReceivedConnectRequestsUseCaseProvider,
      Provider getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider cancelConnectRequestUseCaseProvider,
      Provider setCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getShouldShowAttendeeCompleteProfileUseCaseProvider,
      Provider markCompleteProfileBannerAsShownUseCaseProvider,
      Provider removeSuggestedConnectionUseCaseProvider,
      Provider getIsCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider getAttendeesUseCaseProvider,
      Provider currentGuideManagerProvider,
      Provider getInterestsUseCaseProvider) {
    return new AttendeesListFragmentViewModel_Factory(ioDispatcherProvider, fetchAttendeesUseCaseProvider, fetchSuggestedConnectionsUseCaseProvider, fetchReceivedConnectRequestsUseCaseProvider, getReceivedConnectRequestsAsFlowUseCaseProvider, cancelConnectRequestUseCaseProvider, setCurrentUserPublicForCurrentGuideUseCaseProvider, currentUserManagerProvider, getShouldShowAttendeeCompleteProfileUseCaseProvider, markCompleteProfileBannerAsShownUseCaseProvider, removeSuggestedConnectionUseCaseProvider, getIsCurrentUserPublicForCurrentGuideUseCaseProvider, getAttendeesUseCaseProvider, currentGuideManagerProvider, getInterestsUseCaseProvider);
  }

  /**
   * The CoroutineDispatcher parameter is passed through as the first, ioDispatcher, argument.
   */
  public static AttendeesListFragmentViewModel newInstance(CoroutineDispatcher ioDispatcher,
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
    // Argument k here must match parameter k of the view model constructor, so adding or
    // reordering a dependency means changing this call, get(), create(), the constructor and the
    // fields together.
    return new AttendeesListFragmentViewModel(ioDispatcher, fetchAttendeesUseCase, fetchSuggestedConnectionsUseCase, fetchReceivedConnectRequestsUseCase, getReceivedConnectRequestsAsFlowUseCase, cancelConnectRequestUseCase, setCurrentUserPublicForCurrentGuideUseCase, currentUserManager, getShouldShowAttendeeCompleteProfileUseCase, markCompleteProfileBannerAsShownUseCase, removeSuggestedConnectionUseCase, getIsCurrentUserPublicForCurrentGuideUseCase, getAttendeesUseCase, currentGuideManager, getInterestsUseCase);
  }
}
