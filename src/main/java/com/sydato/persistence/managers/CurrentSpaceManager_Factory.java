/*
 * Supplies CurrentSpaceManager objects to Dagger from a CurrentUserManager provider and a
 * CoroutineDispatcher provider. create stores the two providers in a new factory, and get resolves
 * both on every call and hands them to newInstance. newInstance runs the CurrentSpaceManager
 * constructor directly, so code that already holds both dependencies can build a manager without
 * any providers.
 */
package com.sydato.persistence.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;

public final class CurrentSpaceManager_Factory implements Factory<CurrentSpaceManager> {
  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CurrentSpaceManager_Factory(Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CurrentSpaceManager get() {
    // Nothing is cached here, so two get calls on this factory produce two separate managers.
    return newInstance(currentUserManagerProvider.get(), ioDispatcherProvider.get());
  }

  public static CurrentSpaceManager_Factory create(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CurrentSpaceManager_Factory(currentUserManagerProvider, ioDispatcherProvider);
  }

  /**
   * The arguments go straight to the constructor unchanged, with no checks in between.
   */
  public static CurrentSpaceManager newInstance(CurrentUserManager currentUserManager,
      CoroutineDispatcher ioDispatcher) {
    return new CurrentSpaceManager(currentUserManager, ioDispatcher);
  }
}
