/*
 * Supplies GetSessionRegistrationDetailsUseCase objects to the injection graph. Providers for an
 * Android Context, an IO coroutine dispatcher and the CurrentUserManager are kept. get() resolves
 * all three, and newInstance passes them in that order to the use case constructor.
 */
package com.sydato.android.schedule.details.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionRegistrationDetailsUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetSessionRegistrationDetailsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetSessionRegistrationDetailsUseCase get() {
    // Every call queries all three providers; the order context, dispatcher, user manager must
    // stay in step with newInstance.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  public static GetSessionRegistrationDetailsUseCase_Factory create(
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    // Wraps the providers without resolving them, so no dependency is touched until get() runs.
    return new GetSessionRegistrationDetailsUseCase_Factory(contextProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  public static GetSessionRegistrationDetailsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, CurrentUserManager currentUserManager) {
    return new GetSessionRegistrationDetailsUseCase(context, ioDispatcher, currentUserManager);
  }
}
