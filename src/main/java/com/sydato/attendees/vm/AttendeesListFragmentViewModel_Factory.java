/*
 * Builds AttendeesListFragmentViewModel from fourteen providers: a coroutine dispatcher, eleven
 * use-case objects and two managers. Each get() asks every provider for one value and passes them
 * to newInstance(), which calls the constructor directly, so every call returns a new ViewModel.
 * The constructor, create() and newInstance() take the same fourteen arguments in the same order.
 * Because all fourteen types differ, an argument put in the wrong slot fails to compile instead of
 * wiring in the wrong object.
 */
package com.sydato.attendees.vm;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.domain.CancelConnectRequestUseCase;
import com.sydato.attendees.domain.FetchAttendeesUseCase;
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase;
import com.sydato.attendees.domain.FetchSuggestedConnectionsUseCase;
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase;
import com.sydato.attendees.domain.GetIsCurrentUserPublicForCurrentGuideUseCase;
import com.sydato.attendees.domain.GetShouldShowCompleteProfileBannerUseCase;
import com.sydato.attendees.domain.MarkCompleteProfileBannerAsShownUseCase;
import com.sydato.attendees.domain.RemoveSuggestedConnectionUseCase;
import com.sydato.attendees.domain.SendConnectRequestUseCase;
import com.sydato.attendees.domain.SetCurrentUserPublicForCurrentGuideUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesListFragmentViewModel_Factory implements Factory {
  /**
   * First constructor argument. The ViewModel receives whatever CoroutineDispatcher this yields,
   * and get() asks for it anew each time.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Second argument. This provider and the next two supply the attendee, suggested-connection and
   * received-request fetchers, in that order, as arguments two to four.
   */
  private final Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider;

  private final Provider<FetchSuggestedConnectionsUseCase> fetchSuggestedConnectionsUseCaseProvider;

  private final Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider;

  /**
   * Fifth argument. The send provider below fills the sixth slot.
   */
  private final Provider<CancelConnectRequestUseCase> cancelConnectRequestUseCaseProvider;

  private final Provider<SendConnectRequestUseCase> sendConnectRequestUseCaseProvider;

  /**
   * Seventh argument, placed just ahead of the user manager.
   */
  private final Provider<SetCurrentUserPublicForCurrentGuideUseCase> setCurrentUserPublicForCurrentGuideUseCaseProvider;

  /**
   * Eighth argument, and the only CurrentUserManager the ViewModel is given.
   */
  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * Ninth argument, passed to newInstance() as getShouldShowCompleteProfileBannerUseCase.
   */
  private final Provider<GetShouldShowCompleteProfileBannerUseCase> getShouldShowAttendeeCompleteProfileUseCaseProvider;

  /**
   * Tenth argument. The remove provider below fills the eleventh slot.
   */
  private final Provider<MarkCompleteProfileBannerAsShownUseCase> markCompleteProfileBannerAsShownUseCaseProvider;

  private final Provider<RemoveSuggestedConnectionUseCase> removeSuggestedConnectionUseCaseProvider;

  /**
   * Twelfth argument.
   */
  private final Provider<GetIsCurrentUserPublicForCurrentGuideUseCase> getIsCurrentUserPublicForCurrentGuideUseCaseProvider;

  /**
   * Thirteenth argument. Though named getAttendeesUseCaseProvider, it supplies a
   * GetAttendeesWithConnectionTypeUseCase, the same type that ConnectionsViewModel_Factory takes.
   */
  private final Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider;

  /**
   * Fourteenth and last argument.
   */
  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  /**
   * Only stores the providers. Nothing is requested until get() runs, so a provider that throws
   * shows up then, not at construction.
   */
  public AttendeesListFragmentViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider,
      Provider<FetchSuggestedConnectionsUseCase> fetchSuggestedConnectionsUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<CancelConnectRequestUseCase> cancelConnectRequestUseCaseProvider,
      Provider<SendConnectRequestUseCase> sendConnectRequestUseCaseProvider,
      Provider<SetCurrentUserPublicForCurrentGuideUseCase> setCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetShouldShowCompleteProfileBannerUseCase> getShouldShowAttendeeCompleteProfileUseCaseProvider,
      Provider<MarkCompleteProfileBannerAsShownUseCase> markCompleteProfileBannerAsShownUseCaseProvider,
      Provider<RemoveSuggestedConnectionUseCase> removeSuggestedConnectionUseCaseProvider,
      Provider<GetIsCurrentUserPublicForCurrentGuideUseCase> getIsCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.fetchAttendeesUseCaseProvider = fetchAttendeesUseCaseProvider;
    this.fetchSuggestedConnectionsUseCaseProvider = fetchSuggestedConnectionsUseCaseProvider;
    this.fetchReceivedConnectRequestsUseCaseProvider = fetchReceivedConnectRequestsUseCaseProvider;
    this.cancelConnectRequestUseCaseProvider = cancelConnectRequestUseCaseProvider;
    this.sendConnectRequestUseCaseProvider = sendConnectRequestUseCaseProvider;
    this.setCurrentUserPublicForCurrentGuideUseCaseProvider = setCurrentUserPublicForCurrentGuideUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getShouldShowAttendeeCompleteProfileUseCaseProvider = getShouldShowAttendeeCompleteProfileUseCaseProvider;
    this.markCompleteProfileBannerAsShownUseCaseProvider = markCompleteProfileBannerAsShownUseCaseProvider;
    this.removeSuggestedConnectionUseCaseProvider = removeSuggestedConnectionUseCaseProvider;
    this.getIsCurrentUserPublicForCurrentGuideUseCaseProvider = getIsCurrentUserPublicForCurrentGuideUseCaseProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public AttendeesListFragmentViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in argument order. If one
    // throws, the providers after it are never called and no ViewModel is built.
    return newInstance(ioDispatcherProvider.get(), fetchAttendeesUseCaseProvider.get(), fetchSuggestedConnectionsUseCaseProvider.get(), fetchReceivedConnectRequestsUseCaseProvider.get(), cancelConnectRequestUseCaseProvider.get(), sendConnectRequestUseCaseProvider.get(), setCurrentUserPublicForCurrentGuideUseCaseProvider.get(), currentUserManagerProvider.get(), getShouldShowAttendeeCompleteProfileUseCaseProvider.get(), markCompleteProfileBannerAsShownUseCaseProvider.get(), removeSuggestedConnectionUseCaseProvider.get(), getIsCurrentUserPublicForCurrentGuideUseCaseProvider.get(), getAttendeesUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  public static AttendeesListFragmentViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider,
      Provider<FetchSuggestedConnectionsUseCase> fetchSuggestedConnectionsUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<CancelConnectRequestUseCase> cancelConnectRequestUseCaseProvider,
      Provider<SendConnectRequestUseCase> sendConnectRequestUseCaseProvider,
      Provider<SetCurrentUserPublicForCurrentGuideUseCase> setCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetShouldShowCompleteProfileBannerUseCase> getShouldShowAttendeeCompleteProfileUseCaseProvider,
      Provider<MarkCompleteProfileBannerAsShownUseCase> markCompleteProfileBannerAsShownUseCaseProvider,
      Provider<RemoveSuggestedConnectionUseCase> removeSuggestedConnectionUseCaseProvider,
      Provider<GetIsCurrentUserPublicForCurrentGuideUseCase> getIsCurrentUserPublicForCurrentGuideUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    // Same as calling the constructor, with no caching, so each create() call returns a separate
    // factory.
    return new AttendeesListFragmentViewModel_Factory(ioDispatcherProvider, fetchAttendeesUseCaseProvider, fetchSuggestedConnectionsUseCaseProvider, fetchReceivedConnectRequestsUseCaseProvider, cancelConnectRequestUseCaseProvider, sendConnectRequestUseCaseProvider, setCurrentUserPublicForCurrentGuideUseCaseProvider, currentUserManagerProvider, getShouldShowAttendeeCompleteProfileUseCaseProvider, markCompleteProfileBannerAsShownUseCaseProvider, removeSuggestedConnectionUseCaseProvider, getIsCurrentUserPublicForCurrentGuideUseCaseProvider, getAttendeesUseCaseProvider, currentGuideManagerProvider);
  }

  public static AttendeesListFragmentViewModel newInstance(CoroutineDispatcher ioDispatcher,
      FetchAttendeesUseCase fetchAttendeesUseCase,
      FetchSuggestedConnectionsUseCase fetchSuggestedConnectionsUseCase,
      FetchReceivedConnectRequestsUseCase fetchReceivedConnectRequestsUseCase,
      CancelConnectRequestUseCase cancelConnectRequestUseCase,
      SendConnectRequestUseCase sendConnectRequestUseCase,
      SetCurrentUserPublicForCurrentGuideUseCase setCurrentUserPublicForCurrentGuideUseCase,
      CurrentUserManager currentUserManager,
      GetShouldShowCompleteProfileBannerUseCase getShouldShowCompleteProfileBannerUseCase,
      MarkCompleteProfileBannerAsShownUseCase markCompleteProfileBannerAsShownUseCase,
      RemoveSuggestedConnectionUseCase removeSuggestedConnectionUseCase,
      GetIsCurrentUserPublicForCurrentGuideUseCase getIsCurrentUserPublicForCurrentGuideUseCase,
      GetAttendeesWithConnectionTypeUseCase getAttendeesUseCase,
      CurrentGuideManager currentGuideManager) {
    // Passes its arguments straight through in the same order, with no null checks of its own.
    return new AttendeesListFragmentViewModel(ioDispatcher, fetchAttendeesUseCase, fetchSuggestedConnectionsUseCase, fetchReceivedConnectRequestsUseCase, cancelConnectRequestUseCase, sendConnectRequestUseCase, setCurrentUserPublicForCurrentGuideUseCase, currentUserManager, getShouldShowCompleteProfileBannerUseCase, markCompleteProfileBannerAsShownUseCase, removeSuggestedConnectionUseCase, getIsCurrentUserPublicForCurrentGuideUseCase, getAttendeesUseCase, currentGuideManager);
  }
}
