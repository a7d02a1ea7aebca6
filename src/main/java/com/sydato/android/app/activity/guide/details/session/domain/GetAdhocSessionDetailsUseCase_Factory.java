/*
 * Builds GetAdhocSessionDetailsUseCase objects for dependency injection from three providers: an
 * I/O coroutine dispatcher, an Android Context and a CurrentUserManager. create wraps the
 * providers in a factory. get takes one value from each provider and passes them to newInstance,
 * which calls the use case constructor directly.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdhocSessionDetailsUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetAdhocSessionDetailsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider, Provider<CurrentUserManager> currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetAdhocSessionDetailsUseCase get() {
    // Every call asks all three providers again and returns a new use case. Nothing is cached in
    // this factory, so any sharing of instances depends on the providers passed to create.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), currentUserManagerProvider.get());
  }

  public static GetAdhocSessionDetailsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetAdhocSessionDetailsUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the use case without going through
   * providers.
   */
  public static GetAdhocSessionDetailsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, CurrentUserManager currentUserManager) {
    return new GetAdhocSessionDetailsUseCase(ioDispatcher, context, currentUserManager);
  }
}
