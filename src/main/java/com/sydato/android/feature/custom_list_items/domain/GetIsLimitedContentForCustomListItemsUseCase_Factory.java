/*
 * Produces GetIsLimitedContentForCustomListItemsUseCase objects for Dagger from providers of an IO
 * dispatcher, a CurrentGuideManager and a CurrentUserManager. Unlike
 * GetCustomListItemsUseCase_Factory, it needs no Context but adds the current user manager. The
 * providers stay unread until get, which resolves them and forwards the values through
 * newInstance.
 */
package com.sydato.android.feature.custom_list_items.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIsLimitedContentForCustomListItemsUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetIsLimitedContentForCustomListItemsUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetIsLimitedContentForCustomListItemsUseCase get() {
    // The providers are read in constructor order: dispatcher, then guide manager, then user
    // manager. Each call returns a fresh use case.
    return newInstance(ioDispatcherProvider.get(), currentGuideManagerProvider.get(), currentUserManagerProvider.get());
  }

  /**
   * Only stores the providers, and no dependency is resolved until get runs.
   */
  public static GetIsLimitedContentForCustomListItemsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetIsLimitedContentForCustomListItemsUseCase_Factory(ioDispatcherProvider, currentGuideManagerProvider, currentUserManagerProvider);
  }

  public static GetIsLimitedContentForCustomListItemsUseCase newInstance(
      CoroutineDispatcher ioDispatcher, CurrentGuideManager currentGuideManager,
      CurrentUserManager currentUserManager) {
    return new GetIsLimitedContentForCustomListItemsUseCase(ioDispatcher, currentGuideManager, currentUserManager);
  }
}
