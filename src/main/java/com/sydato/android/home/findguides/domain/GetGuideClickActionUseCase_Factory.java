/*
 * Creates GetGuideClickActionUseCase objects for Dagger from four providers: a dispatcher, a
 * Context, a CurrentSpaceManager and a CurrentUserManager. The constructor and create() only store
 * the providers, and nothing is resolved until get(). Each get() call asks every provider for a
 * value and passes the results to newInstance, which calls the use case constructor with them.
 */
package com.sydato.android.home.findguides.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class GetGuideClickActionUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  private final Provider currentSpaceManagerProvider;

  private final Provider currentUserManagerProvider;

  public GetGuideClickActionUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider, Provider currentSpaceManagerProvider,
      Provider currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetGuideClickActionUseCase get() {
    // Values are cast and passed in the same order as newInstance's parameters; a provider in the
    // wrong position would hand a value to the wrong parameter or fail its cast with
    // ClassCastException.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static GetGuideClickActionUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider,
      Provider currentSpaceManagerProvider,
      Provider currentUserManagerProvider) {
    return new GetGuideClickActionUseCase_Factory(ioDispatcherProvider, contextProvider, currentSpaceManagerProvider, currentUserManagerProvider);
  }

  /**
   * Static, so callers already holding the four values can build the use case without any
   * providers.
   */
  public static GetGuideClickActionUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      CurrentSpaceManager currentSpaceManager, CurrentUserManager currentUserManager) {
    return new GetGuideClickActionUseCase(ioDispatcher, context, currentSpaceManager, currentUserManager);
  }
}
