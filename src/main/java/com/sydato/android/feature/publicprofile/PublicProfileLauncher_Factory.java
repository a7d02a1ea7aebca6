/*
 * Builds PublicProfileLauncher objects for Dagger from two providers, one for
 * CanNavigateToProfileUseCase and one for CurrentGuideManager. create captures the providers, and
 * get resolves both on each request in that order. The static newInstance passes the values to the
 * launcher constructor, so callers holding plain instances can use it too.
 */
package com.sydato.android.feature.publicprofile;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.domain.CanNavigateToProfileUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class PublicProfileLauncher_Factory implements Factory<PublicProfileLauncher> {
  private final Provider<CanNavigateToProfileUseCase> canNavigateToProfileUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public PublicProfileLauncher_Factory(
      Provider<CanNavigateToProfileUseCase> canNavigateToProfileUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.canNavigateToProfileUseCaseProvider = canNavigateToProfileUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public PublicProfileLauncher get() {
    // Nothing is cached: each get yields a new launcher, and whether its two collaborators are
    // shared is decided by their providers.
    return newInstance(canNavigateToProfileUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  public static PublicProfileLauncher_Factory create(
      Provider<CanNavigateToProfileUseCase> canNavigateToProfileUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new PublicProfileLauncher_Factory(canNavigateToProfileUseCaseProvider, currentGuideManagerProvider);
  }

  public static PublicProfileLauncher newInstance(
      CanNavigateToProfileUseCase canNavigateToProfileUseCase,
      CurrentGuideManager currentGuideManager) {
    return new PublicProfileLauncher(canNavigateToProfileUseCase, currentGuideManager);
  }
}
