/*
 * Supplies GetNavigationFooterUiStateUseCase to Dagger. The factory holds providers for a
 * CoroutineDispatcher, a Context and the CurrentUserManager. Each get() call reads all three and
 * builds a new use case through newInstance. Here the dispatcher comes before the context, which
 * differs from several sibling factories.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetNavigationFooterUiStateUseCase_Factory implements Factory<GetNavigationFooterUiStateUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetNavigationFooterUiStateUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetNavigationFooterUiStateUseCase get() {
    // The argument order is dispatcher, context, then user manager, as the constructor expects.
    // Swapping the first two would not compile, because their types differ.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), currentUserManagerProvider.get());
  }

  public static GetNavigationFooterUiStateUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetNavigationFooterUiStateUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider);
  }

  public static GetNavigationFooterUiStateUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, CurrentUserManager currentUserManager) {
    // Passes the three values straight to the constructor without changing them.
    return new GetNavigationFooterUiStateUseCase(ioDispatcher, context, currentUserManager);
  }
}
