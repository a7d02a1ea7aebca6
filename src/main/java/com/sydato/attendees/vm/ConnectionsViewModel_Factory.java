/*
 * Builds ConnectionsViewModel from three providers. get() draws one value from each, in this
 * order: the connections fetcher, the current user manager and the attendees use case. It hands
 * them to newInstance(), which calls the constructor, so each call yields a new ViewModel.
 * create() only wraps the constructor.
 */
package com.sydato.attendees.vm;

import com.sydato.attendees.domain.FetchConnectionsUseCase;
import com.sydato.attendees.domain.GetAttendeesWithConnectionTypeUseCase;
import com.sydato.persistence.domain.CurrentUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionsViewModel_Factory implements Factory {
  private final Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * Named getAttendeesUseCaseProvider but supplies a GetAttendeesWithConnectionTypeUseCase, the
   * third constructor argument.
   */
  private final Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider;

  public ConnectionsViewModel_Factory(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider) {
    this.fetchConnectionsUseCaseProvider = fetchConnectionsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
  }

  @Override
  public ConnectionsViewModel get() {
    // Providers are asked left to right. If one throws, the rest are skipped and nothing is built.
    return newInstance(fetchConnectionsUseCaseProvider.get(), currentUserManagerProvider.get(), getAttendeesUseCaseProvider.get());
  }

  public static ConnectionsViewModel_Factory create(
      Provider<FetchConnectionsUseCase> fetchConnectionsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetAttendeesWithConnectionTypeUseCase> getAttendeesUseCaseProvider) {
    return new ConnectionsViewModel_Factory(fetchConnectionsUseCaseProvider, currentUserManagerProvider, getAttendeesUseCaseProvider);
  }

  public static ConnectionsViewModel newInstance(
      FetchConnectionsUseCase fetchConnectionsUseCase,
      CurrentUserManager currentUserManager, GetAttendeesWithConnectionTypeUseCase getAttendeesUseCase) {
    return new ConnectionsViewModel(fetchConnectionsUseCase, currentUserManager, getAttendeesUseCase);
  }
}
