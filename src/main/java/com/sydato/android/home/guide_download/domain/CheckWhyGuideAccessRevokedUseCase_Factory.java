package com.sydato.android.home.guide_download.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.SpacesRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CheckWhyGuideAccessRevokedUseCase_Factory implements d_2 {
  // Read on every get(), never at construction, so the dispatcher is resolved lazily.
  private final d_2 ioDispatcherProvider;

  private final d_2 spacesRepoProvider;

  public CheckWhyGuideAccessRevokedUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 spacesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.spacesRepoProvider = spacesRepoProvider;
  }

  // Returns a fresh instance per call; a wrong provider binding surfaces as ClassCastException
  // here.
  @Override
  public CheckWhyGuideAccessRevokedUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(), (SpacesRepo) spacesRepoProvider.get());
  }

  public static CheckWhyGuideAccessRevokedUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 spacesRepoProvider) {
    return new CheckWhyGuideAccessRevokedUseCase_Factory(ioDispatcherProvider, spacesRepoProvider);
  }

  public static CheckWhyGuideAccessRevokedUseCase newInstance(K_2 ioDispatcher,
      SpacesRepo spacesRepo) {
    return new CheckWhyGuideAccessRevokedUseCase(ioDispatcher, spacesRepo);
  }
}
