/*
 * Builds OwnProfileSearchConnectionsViewModel from the same six dependency types as the
 * connections ViewModel factory. Here, though, fetching received requests comes before the
 * received-requests flow in every parameter list. get() resolves every provider on each call and
 * forwards the results to newInstance(), which calls the constructor positionally. create() just
 * stores the providers, so no dependency is built until get() runs.
 */
package com.sydato.android.feature.own_profile.connections.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.feature.attendee.domain.FetchConnectionsUseCase;
import com.sydato.android.feature.attendee.domain.FetchReceivedConnectRequestsUseCase;
import com.sydato.android.feature.attendee.domain.GetReceivedConnectRequestsAsFlowUseCase;
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class OwnProfileSearchConnectionsViewModel_Factory implements Factory<OwnProfileSearchConnectionsViewModel> {
  /**
   * Providers are stored rather than instances, so each get() may receive new objects, depending
   * on how each provider is scoped.
   */
  private final Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * Declared before the flow use case, matching this ViewModel's constructor order, which is the
   * reverse of the connections ViewModel.
   */
  private final Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider;

  private final Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider;

  /**
   * Supplies a GetAttendeesWithConnectionTypeUseCase, whatever the field name suggests.
   */
  private final Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public OwnProfileSearchConnectionsViewModel_Factory(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.fetchConnectionsUseCaseProvider = fetchConnectionsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.fetchReceivedConnectRequestsUseCaseProvider = fetchReceivedConnectRequestsUseCaseProvider;
    this.getReceivedConnectRequestsAsFlowUseCaseProvider = getReceivedConnectRequestsAsFlowUseCaseProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public OwnProfileSearchConnectionsViewModel get() {
    // The order here must match newInstance: fetch connections, current user, fetch requests,
    // request flow, attendees, guide. Every slot has its own type, so a misordered argument is a
    // compile error, not a silent mixup.
    return newInstance(fetchConnectionsUseCaseProvider.get(), currentUserManagerProvider.get(), fetchReceivedConnectRequestsUseCaseProvider.get(), getReceivedConnectRequestsAsFlowUseCaseProvider.get(), getAttendeesUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  public static OwnProfileSearchConnectionsViewModel_Factory create(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    // Only stores the providers; each is first resolved when get() is called.
    return new OwnProfileSearchConnectionsViewModel_Factory(fetchConnectionsUseCaseProvider, currentUserManagerProvider, fetchReceivedConnectRequestsUseCaseProvider, getReceivedConnectRequestsAsFlowUseCaseProvider, getAttendeesUseCaseProvider, currentGuideManagerProvider);
  }

  /**
   * Builds the ViewModel directly from instances. It is the only call to the constructor, so a new
   * constructor parameter has to be added here, in get(), in create() and as a field.
   */
  public static OwnProfileSearchConnectionsViewModel newInstance(
      FetchConnectionsUseCase fetchConnectionsUseCase, CurrentUserManager currentUserManager,
      FetchReceivedConnectRequestsUseCase fetchReceivedConnectRequestsUseCase,
      GetReceivedConnectRequestsAsFlowUseCase getReceivedConnectRequestsAsFlowUseCase,
      GetAttendeesWithConnectionTypeUseCase getAttendeesUseCase,
      CurrentGuideManager currentGuideManager) {
    return new OwnProfileSearchConnectionsViewModel(fetchConnectionsUseCase, currentUserManager, fetchReceivedConnectRequestsUseCase, getReceivedConnectRequestsAsFlowUseCase, getAttendeesUseCase, currentGuideManager);
  }
}
