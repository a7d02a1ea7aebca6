/*
 * Builds GetToolbarLoginButtonInfoUseCase instances for Dagger from three dependencies: a
 * coroutine dispatcher, the CurrentUserManager and the BadgeNotificationManager. create() captures
 * the three providers, and get() reads each one and forwards the values through newInstance() to
 * the constructor. The factory keeps no state besides those providers.
 */
package com.sydato.android.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.manager.BadgeNotificationManager;
import com.sydato.persistence.domain.CurrentUserManager;

public final class GetToolbarLoginButtonInfoUseCase_Factory implements Factory<GetToolbarLoginButtonInfoUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<BadgeNotificationManager> badgeNotificationManagerProvider;

  public GetToolbarLoginButtonInfoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<BadgeNotificationManager> badgeNotificationManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.badgeNotificationManagerProvider = badgeNotificationManagerProvider;
  }

  @Override
  public GetToolbarLoginButtonInfoUseCase get() {
    // Providers are read in constructor order (dispatcher, user manager, badge manager), and each
    // call yields a separate use case.
    return newInstance(ioDispatcherProvider.get(), currentUserManagerProvider.get(), badgeNotificationManagerProvider.get());
  }

  public static GetToolbarLoginButtonInfoUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<BadgeNotificationManager> badgeNotificationManagerProvider) {
    return new GetToolbarLoginButtonInfoUseCase_Factory(ioDispatcherProvider, currentUserManagerProvider, badgeNotificationManagerProvider);
  }

  public static GetToolbarLoginButtonInfoUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentUserManager currentUserManager, BadgeNotificationManager badgeNotificationManager) {
    // Direct construction path for callers that already hold all three dependencies; no caching or
    // null checking happens here.
    return new GetToolbarLoginButtonInfoUseCase(ioDispatcher, currentUserManager, badgeNotificationManager);
  }
}
