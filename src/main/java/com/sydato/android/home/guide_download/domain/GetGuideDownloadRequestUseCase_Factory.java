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
public final class GetGuideDownloadRequestUseCase_Factory implements d_2 {
  // Providers are stored, not invoked, so each get() resolves them again.
  private final d_2 ioDispatcherProvider;

  private final d_2 legacyDownloadGuideManagerProvider;

  public GetGuideDownloadRequestUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 legacyDownloadGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyDownloadGuideManagerProvider = legacyDownloadGuideManagerProvider;
  }

  // Creates a new use case on every call; the casts are unchecked and a wrong binding throws
  // ClassCastException here.
  @Override
  public GetGuideDownloadRequestUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(),
        (LegacyDownloadGuideManager) legacyDownloadGuideManagerProvider.get());
  }

  public static GetGuideDownloadRequestUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 legacyDownloadGuideManagerProvider) {
    return new GetGuideDownloadRequestUseCase_Factory(ioDispatcherProvider, legacyDownloadGuideManagerProvider);
  }

  public static GetGuideDownloadRequestUseCase newInstance(K_2 ioDispatcher,
      LegacyDownloadGuideManager legacyDownloadGuideManager) {
    return new GetGuideDownloadRequestUseCase(ioDispatcher, legacyDownloadGuideManager);
  }
}
