/*
 * Builds GetLocationsUseCase instances for Dagger from an IO coroutine dispatcher, a Context and
 * the current guide manager. The constructor only stores the three providers; get() resolves them
 * and passes the values to newInstance, which can also be called directly.
 */
package com.sydato.android.schedule.adhoc.select_location.domain;

import android.content.Context;

import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetLocationsUseCase_Factory implements Factory<GetLocationsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public GetLocationsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public GetLocationsUseCase get() {
    // Resolves each provider once per call and returns a new use case each time, in constructor
    // order.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), currentGuideManagerProvider.get());
  }

  public static GetLocationsUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new GetLocationsUseCase_Factory(ioDispatcherProvider, contextProvider, currentGuideManagerProvider);
  }

  public static GetLocationsUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      CurrentGuideManager currentGuideManager) {
    // Arguments follow the use case constructor's order, so a change there must be made here too.
    return new GetLocationsUseCase(ioDispatcher, context, currentGuideManager);
  }
}
