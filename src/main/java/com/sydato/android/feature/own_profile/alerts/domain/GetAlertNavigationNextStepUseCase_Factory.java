/*
 * Builds GetAlertNavigationNextStepUseCase objects from four providers: a coroutine dispatcher,
 * CurrentSpaceManager, GetInteractFeedCardUseCase and CurrentUserManager. The providers are stored
 * at construction and resolved only inside get. get reads all four in parameter order and passes
 * them to newInstance, so each call produces a separate use case.
 * GetInteractFeedCardUseCase_Factory in this package can build the nested card use case from a
 * dispatcher and a FeedRepo.
 */
package com.sydato.android.feature.own_profile.alerts.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class GetAlertNavigationNextStepUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  /**
   * Resolved anew on every get, so whether several navigation use cases share one card use case
   * depends on how this provider is scoped.
   */
  private final Provider<GetInteractFeedCardUseCase> getInteractFeedCardUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetAlertNavigationNextStepUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetInteractFeedCardUseCase> getInteractFeedCardUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getInteractFeedCardUseCaseProvider = getInteractFeedCardUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  public static GetAlertNavigationNextStepUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetInteractFeedCardUseCase> getInteractFeedCardUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetAlertNavigationNextStepUseCase_Factory(ioDispatcherProvider, currentSpaceManagerProvider, getInteractFeedCardUseCaseProvider, currentUserManagerProvider);
  }

  public static GetAlertNavigationNextStepUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentSpaceManager currentSpaceManager,
      GetInteractFeedCardUseCase getInteractFeedCardUseCase,
      CurrentUserManager currentUserManager) {
    return new GetAlertNavigationNextStepUseCase(ioDispatcher, currentSpaceManager, getInteractFeedCardUseCase, currentUserManager);
  }

  @Override
  public GetAlertNavigationNextStepUseCase get() {
    // Arguments are evaluated left to right, so the dispatcher is obtained before the managers and
    // the card use case; a failure in any provider leaves get without a result.
    return newInstance(ioDispatcherProvider.get(), currentSpaceManagerProvider.get(), getInteractFeedCardUseCaseProvider.get(), currentUserManagerProvider.get());
  }
}
