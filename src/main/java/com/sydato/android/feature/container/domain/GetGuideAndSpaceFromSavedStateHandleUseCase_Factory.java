/*
 * Supplies GetGuideAndSpaceFromSavedStateHandleUseCase to Dagger. The factory stores providers for
 * a Context, a CoroutineDispatcher and the CurrentUserManager. Each get() call reads every
 * provider once and builds a fresh use case through newInstance. The static create method wraps
 * the three providers, and newInstance accepts the values themselves.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetGuideAndSpaceFromSavedStateHandleUseCase_Factory implements Factory<GetGuideAndSpaceFromSavedStateHandleUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetGuideAndSpaceFromSavedStateHandleUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetGuideAndSpaceFromSavedStateHandleUseCase get() {
    // Each provider is queried on every get() call, so repeated calls produce separate use case
    // objects.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  public static GetGuideAndSpaceFromSavedStateHandleUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetGuideAndSpaceFromSavedStateHandleUseCase_Factory(contextProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  public static GetGuideAndSpaceFromSavedStateHandleUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, CurrentUserManager currentUserManager) {
    // The argument order is context, dispatcher, then user manager, matching the constructor.
    return new GetGuideAndSpaceFromSavedStateHandleUseCase(context, ioDispatcher, currentUserManager);
  }
}
