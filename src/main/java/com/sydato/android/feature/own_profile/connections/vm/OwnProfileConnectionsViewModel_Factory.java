/*
 * Builds OwnProfileConnectionsViewModel from six dependencies: two connection-fetch use cases, a
 * received-requests flow use case, an attendee lookup, and the current user and guide managers.
 * Each comes from its own provider. get() resolves all six on every call and forwards them to
 * newInstance(), which calls the constructor positionally. create() only stores the providers, so
 * nothing is resolved until get().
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

public final class OwnProfileConnectionsViewModel_Factory implements Factory<OwnProfileConnectionsViewModel> {
  /**
   * Each field holds a provider rather than an instance, so the dependency is looked up anew on
   * every get().
   */
  private final Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider;

  private final Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider;

  /**
   * Holds a GetAttendeesWithConnectionTypeUseCase provider, despite the shorter field name.
   */
  private final Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public OwnProfileConnectionsViewModel_Factory(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.fetchConnectionsUseCaseProvider = fetchConnectionsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getReceivedConnectRequestsAsFlowUseCaseProvider = getReceivedConnectRequestsAsFlowUseCaseProvider;
    this.fetchReceivedConnectRequestsUseCaseProvider = fetchReceivedConnectRequestsUseCaseProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public OwnProfileConnectionsViewModel get() {
    // The argument order must match newInstance: fetch connections, current user, request flow,
    // fetch requests, attendees, guide. Each slot has a distinct type, so a swapped pair fails to
    // compile rather than passing the wrong object.
    return newInstance(fetchConnectionsUseCaseProvider.get(), currentUserManagerProvider.get(), getReceivedConnectRequestsAsFlowUseCaseProvider.get(), fetchReceivedConnectRequestsUseCaseProvider.get(), getAttendeesUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  public static OwnProfileConnectionsViewModel_Factory create(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetReceivedConnectRequestsAsFlowUseCase> getReceivedConnectRequestsAsFlowUseCaseProvider,
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    // Builds the factory without resolving anything; the providers are first used when get() is
    // called.
    return new OwnProfileConnectionsViewModel_Factory(fetchConnectionsUseCaseProvider, currentUserManagerProvider, getReceivedConnectRequestsAsFlowUseCaseProvider, fetchReceivedConnectRequestsUseCaseProvider, getAttendeesUseCaseProvider, currentGuideManagerProvider);
  }

  /**
   * Builds the ViewModel straight from instances, skipping the providers. This is the only place
   * the constructor is called.
   */
  public static OwnProfileConnectionsViewModel newInstance(
      FetchConnectionsUseCase fetchConnectionsUseCase, CurrentUserManager currentUserManager,
      GetReceivedConnectRequestsAsFlowUseCase getReceivedConnectRequestsAsFlowUseCase,
      FetchReceivedConnectRequestsUseCase fetchReceivedConnectRequestsUseCase,
      GetAttendeesWithConnectionTypeUseCase getAttendeesUseCase,
      CurrentGuideManager currentGuideManager) {
    return new OwnProfileConnectionsViewModel(fetchConnectionsUseCase, currentUserManager, getReceivedConnectRequestsAsFlowUseCase, fetchReceivedConnectRequestsUseCase, getAttendeesUseCase, currentGuideManager);
  }
}
