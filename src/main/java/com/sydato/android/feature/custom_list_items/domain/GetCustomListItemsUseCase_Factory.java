/*
 * Supplies GetCustomListItemsUseCase instances to Dagger, holding providers for an IO dispatcher,
 * a Context and a CurrentGuideManager. The constructor or create stores the providers, and they
 * are read only inside get. get hands the three values to newInstance in that fixed order.
 */
package com.sydato.android.feature.custom_list_items.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomListItemsUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public GetCustomListItemsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public GetCustomListItemsUseCase get() {
    // Each call reads all three providers again and returns a new use case, and nothing is cached
    // here.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), currentGuideManagerProvider.get());
  }

  public static GetCustomListItemsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new GetCustomListItemsUseCase_Factory(ioDispatcherProvider, contextProvider, currentGuideManagerProvider);
  }

  /**
   * Takes ready values, so callers outside Dagger can build the use case without providers.
   */
  public static GetCustomListItemsUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      CurrentGuideManager currentGuideManager) {
    return new GetCustomListItemsUseCase(ioDispatcher, context, currentGuideManager);
  }
}
