/*
 * Supplies GetCurrentMenuItemsUseCase to Dagger. The factory keeps providers for a Context, a
 * CoroutineDispatcher and the CurrentUserManager. Each get() call reads all three and hands them
 * to newInstance, which constructs a new use case every time. create is the static entry point for
 * building the factory.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetCurrentMenuItemsUseCase_Factory implements Factory<GetCurrentMenuItemsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetCurrentMenuItemsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetCurrentMenuItemsUseCase get() {
    // The argument order must match the use case constructor: context, then dispatcher, then user
    // manager.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  public static GetCurrentMenuItemsUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetCurrentMenuItemsUseCase_Factory(contextProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  public static GetCurrentMenuItemsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, CurrentUserManager currentUserManager) {
    // Passes the values straight through, so whatever the caller supplies reaches the use case
    // unchanged.
    return new GetCurrentMenuItemsUseCase(context, ioDispatcher, currentUserManager);
  }
}
