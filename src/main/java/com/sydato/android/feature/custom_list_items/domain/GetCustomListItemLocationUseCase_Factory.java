/*
 * Builds GetCustomListItemLocationUseCase objects for Dagger from three providers: an IO coroutine
 * dispatcher, an Android Context and a CurrentGuideManager. The constructor and create only store
 * the providers without reading them. Each get call then reads all three providers and passes the
 * values through newInstance, so every call yields a new use case.
 */
package com.sydato.android.feature.custom_list_items.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomListItemLocationUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public GetCustomListItemLocationUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public GetCustomListItemLocationUseCase get() {
    // The values are fetched here, not at construction, so any sharing of instances is left to the
    // providers.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), currentGuideManagerProvider.get());
  }

  public static GetCustomListItemLocationUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new GetCustomListItemLocationUseCase_Factory(ioDispatcherProvider, contextProvider, currentGuideManagerProvider);
  }

  /**
   * Builds the use case without the providers, taking arguments in the use case constructor's
   * order.
   */
  public static GetCustomListItemLocationUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, CurrentGuideManager currentGuideManager) {
    return new GetCustomListItemLocationUseCase(ioDispatcher, context, currentGuideManager);
  }
}
