/*
 * Builds GetGuideDownloadRequestUseCase objects that share the same two kinds of dependency as the
 * other download use cases: a coroutine dispatcher and a LegacyDownloadGuideManager. The factory
 * keeps the two providers from create() or the constructor. On each get() it pulls fresh values
 * from them and builds the use case through newInstance.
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
public final class GetGuideDownloadRequestUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider legacyDownloadGuideManagerProvider;

  public GetGuideDownloadRequestUseCase_Factory(Provider ioDispatcherProvider,
      Provider legacyDownloadGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyDownloadGuideManagerProvider = legacyDownloadGuideManagerProvider;
  }

  @Override
  public GetGuideDownloadRequestUseCase get() {
    // Both casts depend on the raw providers holding the expected types. A mismatch only surfaces
    // here as a ClassCastException.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(),
        (LegacyDownloadGuideManager) legacyDownloadGuideManagerProvider.get());
  }

  public static GetGuideDownloadRequestUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider legacyDownloadGuideManagerProvider) {
    return new GetGuideDownloadRequestUseCase_Factory(ioDispatcherProvider, legacyDownloadGuideManagerProvider);
  }

  public static GetGuideDownloadRequestUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LegacyDownloadGuideManager legacyDownloadGuideManager) {
    return new GetGuideDownloadRequestUseCase(ioDispatcher, legacyDownloadGuideManager);
  }
}
