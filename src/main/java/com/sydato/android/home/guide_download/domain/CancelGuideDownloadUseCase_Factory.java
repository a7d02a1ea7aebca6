package com.sydato.android.home.guide_download.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.LegacyDownloadGuideManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CancelGuideDownloadUseCase_Factory implements d_2 {
  // Each call to get() asks this provider again, so whether every use case shares one dispatcher
  // depends on how the provider was built.
  private final d_2 ioDispatcherProvider;

  private final d_2 legacyDownloadGuideManagerProvider;

  public CancelGuideDownloadUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 legacyDownloadGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyDownloadGuideManagerProvider = legacyDownloadGuideManagerProvider;
  }

  // Builds a new use case on every call; nothing here caches the result.
  @Override
  public CancelGuideDownloadUseCase get() {
    // The casts are unchecked because the providers are raw, so a wrongly bound provider fails
    // here with ClassCastException, not at wiring time.
    return newInstance((K_2) ioDispatcherProvider.get(),
        (LegacyDownloadGuideManager) legacyDownloadGuideManagerProvider.get());
  }

  public static CancelGuideDownloadUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 legacyDownloadGuideManagerProvider) {
    return new CancelGuideDownloadUseCase_Factory(ioDispatcherProvider, legacyDownloadGuideManagerProvider);
  }

  public static CancelGuideDownloadUseCase newInstance(K_2 ioDispatcher,
      LegacyDownloadGuideManager legacyDownloadGuideManager) {
    return new CancelGuideDownloadUseCase(ioDispatcher, legacyDownloadGuideManager);
  }
}
