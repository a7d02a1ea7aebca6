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
public final class StartDownloadGuideUseCase_Factory implements d_2 {
  // Held unresolved; each get() asks the provider again for the dispatcher.
  private final d_2 ioDispatcherProvider;

  private final d_2 legacyDownloadGuideManagerProvider;

  public StartDownloadGuideUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 legacyDownloadGuideManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyDownloadGuideManagerProvider = legacyDownloadGuideManagerProvider;
  }

  // Each call yields a separate use case; the casts fail at runtime if a provider supplies the
  // wrong type.
  @Override
  public StartDownloadGuideUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(),
        (LegacyDownloadGuideManager) legacyDownloadGuideManagerProvider.get());
  }

  public static StartDownloadGuideUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 legacyDownloadGuideManagerProvider) {
    return new StartDownloadGuideUseCase_Factory(ioDispatcherProvider, legacyDownloadGuideManagerProvider);
  }

  public static StartDownloadGuideUseCase newInstance(K_2 ioDispatcher,
      LegacyDownloadGuideManager legacyDownloadGuideManager) {
    return new StartDownloadGuideUseCase(ioDispatcher, legacyDownloadGuideManager);
  }
}
