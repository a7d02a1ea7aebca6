/*
 * Builds StartDownloadGuideUseCase objects from a dispatcher provider and a
 * LegacyDownloadGuideManager provider, which are kept for the factory's lifetime. get() resolves
 * both providers each time it runs and delegates to newInstance. Other code can call newInstance
 * directly to build the use case without any providers.
 */
package com.sydato.android.home.guide_download.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.LegacyDownloadGuideManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class StartDownloadGuideUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider legacyDownloadGuideManagerProvider;

  public StartDownloadGuideUseCase_Factory(Provider ioDispatcherProvider,
      Provider legacyDownloadGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyDownloadGuideManagerProvider = legacyDownloadGuideManagerProvider;
  }

  @Override
  public StartDownloadGuideUseCase get() {
    // A separate use case is built on each call. Any sharing of the download manager comes from
    // its provider, not from this factory.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(),
        (LegacyDownloadGuideManager) legacyDownloadGuideManagerProvider.get());
  }

  public static StartDownloadGuideUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider legacyDownloadGuideManagerProvider) {
    return new StartDownloadGuideUseCase_Factory(ioDispatcherProvider, legacyDownloadGuideManagerProvider);
  }

  public static StartDownloadGuideUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LegacyDownloadGuideManager legacyDownloadGuideManager) {
    return new StartDownloadGuideUseCase(ioDispatcher, legacyDownloadGuideManager);
  }
}
