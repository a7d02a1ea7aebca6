/*
 * Builds OwnProfileActivityViewModel instances from four injected providers, one per constructor
 * argument. The constructor, or the static create(), only stores the providers. Each get() call
 * asks every provider for a value and hands the values to newInstance(), which calls the view
 * model constructor in a fixed argument order. Callers that already hold the dependencies can call
 * newInstance() directly and skip the providers.
 */
package com.sydato.android.feature.own_profile.vm;

import android.content.Context;

import com.sydato.attendees.domain.FetchReceivedConnectRequestsUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OwnProfileActivityViewModel_Factory implements Factory {
  /**
   * Providers are held rather than values, so each get() fetches instances at that moment; whether
   * they are shared or new is up to each provider.
   */
  private final Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<Context> contextProvider;

  public OwnProfileActivityViewModel_Factory(
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider, Provider<Context> contextProvider) {
    this.fetchReceivedConnectRequestsUseCaseProvider = fetchReceivedConnectRequestsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OwnProfileActivityViewModel get() {
    // A new view model is built on every call. The arguments follow the order newInstance()
    // declares, so reordering its parameters means updating this call too.
    return newInstance(fetchReceivedConnectRequestsUseCaseProvider.get(), currentUserManagerProvider.get(), currentGuideManagerProvider.get(), contextProvider.get());
  }

  public static OwnProfileActivityViewModel_Factory create(
      Provider<FetchReceivedConnectRequestsUseCase> fetchReceivedConnectRequestsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider, Provider<Context> contextProvider) {
    return new OwnProfileActivityViewModel_Factory(fetchReceivedConnectRequestsUseCaseProvider, currentUserManagerProvider, currentGuideManagerProvider, contextProvider);
  }

  public static OwnProfileActivityViewModel newInstance(
      FetchReceivedConnectRequestsUseCase fetchReceivedConnectRequestsUseCase,
      CurrentUserManager currentUserManager, CurrentGuideManager currentGuideManager,
      Context context) {
    return new OwnProfileActivityViewModel(fetchReceivedConnectRequestsUseCase, currentUserManager, currentGuideManager, context);
  }
}
