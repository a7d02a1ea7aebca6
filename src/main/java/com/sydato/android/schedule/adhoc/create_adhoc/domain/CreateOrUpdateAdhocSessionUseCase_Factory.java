/*
 * Dagger factory that builds CreateOrUpdateAdhocSessionUseCase from four providers: an IO
 * coroutine dispatcher, a Context, a CurrentUserManager and a CurrentGuideManager. create stores
 * the providers in a new factory. get resolves each provider and passes the values to newInstance,
 * which calls the use case constructor directly.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateOrUpdateAdhocSessionUseCase_Factory implements Factory<CreateOrUpdateAdhocSessionUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public CreateOrUpdateAdhocSessionUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider, Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public CreateOrUpdateAdhocSessionUseCase get() {
    // Each call resolves all four providers again and constructs a new use case, so this factory
    // keeps no instance between calls.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), currentUserManagerProvider.get(), currentGuideManagerProvider.get());
  }

  public static CreateOrUpdateAdhocSessionUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    // Only stores the providers; nothing is resolved until get is called.
    return new CreateOrUpdateAdhocSessionUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider, currentGuideManagerProvider);
  }

  /**
   * Arguments go to the constructor in the same order, dispatcher first. This static form builds a
   * use case from plain values, without providers.
   */
  public static CreateOrUpdateAdhocSessionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, CurrentUserManager currentUserManager,
      CurrentGuideManager currentGuideManager) {
    return new CreateOrUpdateAdhocSessionUseCase(ioDispatcher, context, currentUserManager, currentGuideManager);
  }
}
