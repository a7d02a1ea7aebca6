/*
 * Builds ConnectionsViewModel from five stored providers: a connections fetch use case, a use case
 * that gets attendees with their connection type, a flow of received connect requests, and the
 * current-user and current-guide managers. The constructor and create() only store them. get()
 * resolves each provider in field order and passes the values positionally to newInstance(), which
 * forwards them to the view model constructor in that order.
 */
package com.sydato.android.feature.attendee.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.feature.attendee.domain.FetchConnectionsUseCase;
import com.sydato.android.feature.attendee.domain.GetReceivedConnectRequestsAsFlowUseCase;
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class ConnectionsViewModel_Factory implements Factory {
  private final Provider fetchConnectionsUseCaseProvider;

  private final Provider currentUserManagerProvider;

  /**
   * get() casts this provider's value to GetAttendeesWithConnectionTypeUseCase, the third
   * constructor argument.
   */
  private final Provider getAttendeesUseCaseProvider;

  private final Provider getReceivedConnectRequestsAsFlowUseCaseProvider;

  private final Provider currentGuideManagerProvider;

  /**
   * Stores the providers without resolving them; a null provider fails only later, when get()
   * calls it.
   */
  public ConnectionsViewModel_Factory(
      Provider fetchConnectionsUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getAttendeesUseCaseProvider,
      Provider getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider currentGuideManagerProvider) {
    this.fetchConnectionsUseCaseProvider = fetchConnectionsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.getReceivedConnectRequestsAsFlowUseCaseProvider = getReceivedConnectRequestsAsFlowUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public ConnectionsViewModel get() {
    // Resolves the five providers left to right and returns a new view model each call; a value of
    // the wrong type fails at its cast with ClassCastException.
    return newInstance((FetchConnectionsUseCase) fetchConnectionsUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (GetAttendeesWithConnectionTypeUseCase) getAttendeesUseCaseProvider.get(), (GetReceivedConnectRequestsAsFlowUseCase) getReceivedConnectRequestsAsFlowUseCaseProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get());
  }

  public static ConnectionsViewModel_Factory create(
      Provider fetchConnectionsUseCaseProvider,
      Provider currentUserManagerProvider,
      Provider getAttendeesUseCaseProvider,
      Provider getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider currentGuideManagerProvider) {
    return new ConnectionsViewModel_Factory(fetchConnectionsUseCaseProvider, currentUserManagerProvider, getAttendeesUseCaseProvider, getReceivedConnectRequestsAsFlowUseCaseProvider, currentGuideManagerProvider);
  }

  public static ConnectionsViewModel newInstance(FetchConnectionsUseCase fetchConnectionsUseCase,
      CurrentUserManager currentUserManager,
      GetAttendeesWithConnectionTypeUseCase getAttendeesUseCase,
      GetReceivedConnectRequestsAsFlowUseCase getReceivedConnectRequestsAsFlowUseCase,
      CurrentGuideManager currentGuideManager) {
    // Positional call, so reordering a dependency must be mirrored in get(), create() and the
    // constructor.
    return new ConnectionsViewModel(fetchConnectionsUseCase, currentUserManager, getAttendeesUseCase, getReceivedConnectRequestsAsFlowUseCase, currentGuideManager);
  }
}
