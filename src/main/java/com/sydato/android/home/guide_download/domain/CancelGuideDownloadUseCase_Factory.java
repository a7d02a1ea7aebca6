/*
 * Builds CancelGuideDownloadUseCase objects from two stored providers, a coroutine dispatcher and
 * a LegacyDownloadGuideManager. create() wraps the providers in a factory, and each get() then
 * asks both providers for a value and hands them to newInstance. newInstance skips the providers
 * and builds the use case straight from values the caller already has.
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
public final class CancelGuideDownloadUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider legacyDownloadGuideManagerProvider;

  public CancelGuideDownloadUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider legacyDownloadGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyDownloadGuideManagerProvider = legacyDownloadGuideManagerProvider;
  }

  @Override
  public CancelGuideDownloadUseCase get() {
    // The providers are raw types, so these casts are what give the constructor typed arguments. A
    // provider that yields the wrong type fails here with ClassCastException on every get(), not
    // when the factory is built.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(),
        (LegacyDownloadGuideManager) legacyDownloadGuideManagerProvider.get());
  }

  public static CancelGuideDownloadUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider legacyDownloadGuideManagerProvider) {
    return new CancelGuideDownloadUseCase_Factory(ioDispatcherProvider, legacyDownloadGuideManagerProvider);
  }

  public static CancelGuideDownloadUseCase newInstance(CoroutineDispatcher ioDispatcher,
      LegacyDownloadGuideManager legacyDownloadGuideManager) {
    return new CancelGuideDownloadUseCase(ioDispatcher, legacyDownloadGuideManager);
  }
}
