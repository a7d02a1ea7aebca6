/*
 * Builds RemoveGuideUseCase from four providers: a coroutine dispatcher for IO, a Context, a
 * LegacyDownloadGuideManager and a CurrentSpaceManager. The constructor and create only store the
 * providers. get resolves all four and passes them to newInstance, which calls the use case
 * constructor.
 */
package com.sydato.android.home.myguides.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.LegacyDownloadGuideManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class RemoveGuideUseCase_Factory implements Factory<RemoveGuideUseCase> {
  /**
   * Named for the IO dispatcher the use case receives; the factory itself never runs any work on
   * it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LegacyDownloadGuideManager> legacyDownloadGuideManagerProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  /**
   * No provider is queried here, so dependencies are resolved only when a use case is requested.
   */
  public RemoveGuideUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<LegacyDownloadGuideManager> legacyDownloadGuideManagerProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.legacyDownloadGuideManagerProvider = legacyDownloadGuideManagerProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
  }

  @Override
  public RemoveGuideUseCase get() {
    // The order is dispatcher, context, download manager, space manager, matching newInstance.
    // Each call yields a separately constructed use case.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), legacyDownloadGuideManagerProvider.get(), currentSpaceManagerProvider.get());
  }

  public static RemoveGuideUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<LegacyDownloadGuideManager> legacyDownloadGuideManagerProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    return new RemoveGuideUseCase_Factory(ioDispatcherProvider, contextProvider, legacyDownloadGuideManagerProvider, currentSpaceManagerProvider);
  }

  /**
   * Builds the use case directly from already resolved values, without touching any provider.
   */
  public static RemoveGuideUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      LegacyDownloadGuideManager legacyDownloadGuideManager,
      CurrentSpaceManager currentSpaceManager) {
    return new RemoveGuideUseCase(ioDispatcher, context, legacyDownloadGuideManager, currentSpaceManager);
  }
}
