/*
 * Builds OwnProfileSearchConnectionsViewModel instances from seven injected providers, one for
 * each argument of the view model constructor. create() or the constructor stores the providers.
 * Each get() then resolves all seven and forwards them through newInstance() to the view model
 * constructor. The set and order of dependencies match those of
 * OwnProfileConnectionsViewModel_Factory in the same package, so a change to one view model's
 * constructor usually means checking the other factory too.
 */
package com.sydato.android.feature.own_profile.vm;

import com.sydato.attendees.domain.AcceptConnectRequestUseCase;
import com.sydato.attendees.domain.DeclineConnectRequestUseCase;
import com.sydato.attendees.domain.FetchConnectionsUseCase;
import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase;
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OwnProfileSearchConnectionsViewModel_Factory implements Factory {
  /**
   * Fields keep providers, not values, so resolution is deferred to each get() call.
   */
  private final Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<AcceptConnectRequestUseCase> acceptConnectRequestUseCaseProvider;

  private final Provider<DeclineConnectRequestUseCase> declineConnectRequestUseCaseProvider;

  private final Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider;

  /**
   * Its value reaches the newInstance() parameter named getAttendeesWithConnectionTypeUseCase;
   * position alone connects the two names.
   */
  private final Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  /**
   * Because the seven provider types are all distinct, an argument out of order here, in create()
   * or in get() fails type checking rather than silently swapping dependencies.
   */
  public OwnProfileSearchConnectionsViewModel_Factory(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<AcceptConnectRequestUseCase> acceptConnectRequestUseCaseProvider,
      Provider<DeclineConnectRequestUseCase> declineConnectRequestUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    // Only stores references; no provider is queried during construction.
    this.fetchConnectionsUseCaseProvider = fetchConnectionsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.acceptConnectRequestUseCaseProvider = acceptConnectRequestUseCaseProvider;
    this.declineConnectRequestUseCaseProvider = declineConnectRequestUseCaseProvider;
    this.fetchReceivedConnectRequestsUseCaseProvider = fetchReceivedConnectRequestsUseCaseProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public OwnProfileSearchConnectionsViewModel get() {
    // Produces a fresh view model on every call and queries each provider again, so whether view
    // models share dependencies depends only on the providers.
    return newInstance(fetchConnectionsUseCaseProvider.get(), currentUserManagerProvider.get(), acceptConnectRequestUseCaseProvider.get(), declineConnectRequestUseCaseProvider.get(), fetchReceivedConnectRequestsUseCaseProvider.get(), getAttendeesUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same seven providers.
   */
  public static OwnProfileSearchConnectionsViewModel_Factory create(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<AcceptConnectRequestUseCase> acceptConnectRequestUseCaseProvider,
      Provider<DeclineConnectRequestUseCase> declineConnectRequestUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new OwnProfileSearchConnectionsViewModel_Factory(fetchConnectionsUseCaseProvider, currentUserManagerProvider, acceptConnectRequestUseCaseProvider, declineConnectRequestUseCaseProvider, fetchReceivedConnectRequestsUseCaseProvider, getAttendeesUseCaseProvider, currentGuideManagerProvider);
  }

  /**
   * Direct construction path for callers already holding the dependencies; get() delegates here,
   * so both paths build the view model identically.
   */
  public static OwnProfileSearchConnectionsViewModel newInstance(
      FetchConnectionsUseCase fetchConnectionsUseCase, CurrentUserManager currentUserManager,
      AcceptConnectRequestUseCase acceptConnectRequestUseCase,
      DeclineConnectRequestUseCase declineConnectRequestUseCase,
      FetchReceivedConnectRequestsUseCase fetchReceivedConnectRequestsUseCase,
      GetAttendeesWithConnectionTypeUseCase getAttendeesWithConnectionTypeUseCase,
      CurrentGuideManager currentGuideManager) {
    return new OwnProfileSearchConnectionsViewModel(fetchConnectionsUseCase, currentUserManager, acceptConnectRequestUseCase, declineConnectRequestUseCase, fetchReceivedConnectRequestsUseCase, getAttendeesWithConnectionTypeUseCase, currentGuideManager);
  }
}
