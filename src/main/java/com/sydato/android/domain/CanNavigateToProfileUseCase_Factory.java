/*
 * Builds CanNavigateToProfileUseCase instances for Dagger. On each get() it reads a
 * CurrentUserManager and an IsConnectFeatureEnabledUseCase from their providers and passes them to
 * the constructor. create() wraps the providers, and newInstance() lets callers that already hold
 * both dependencies construct the use case directly.
 */
package com.sydato.android.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.feature.publicprofile.domain.IsConnectFeatureEnabledUseCase;
import com.sydato.persistence.domain.CurrentUserManager;

public final class CanNavigateToProfileUseCase_Factory implements Factory<CanNavigateToProfileUseCase> {
  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<IsConnectFeatureEnabledUseCase> isConnectFeatureEnabledUseCaseProvider;

  public CanNavigateToProfileUseCase_Factory(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<IsConnectFeatureEnabledUseCase> isConnectFeatureEnabledUseCaseProvider) {
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.isConnectFeatureEnabledUseCaseProvider = isConnectFeatureEnabledUseCaseProvider;
  }

  @Override
  public CanNavigateToProfileUseCase get() {
    // Every call constructs a new use case; whether its dependencies are shared depends on what
    // the providers return.
    return newInstance(currentUserManagerProvider.get(), isConnectFeatureEnabledUseCaseProvider.get());
  }

  public static CanNavigateToProfileUseCase_Factory create(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<IsConnectFeatureEnabledUseCase> isConnectFeatureEnabledUseCaseProvider) {
    return new CanNavigateToProfileUseCase_Factory(currentUserManagerProvider, isConnectFeatureEnabledUseCaseProvider);
  }

  /**
   * Argument order matches the use case constructor: the current user manager first, then the
   * feature check.
   */
  public static CanNavigateToProfileUseCase newInstance(CurrentUserManager currentUserManager,
      IsConnectFeatureEnabledUseCase isConnectFeatureEnabledUseCase) {
    return new CanNavigateToProfileUseCase(currentUserManager, isConnectFeatureEnabledUseCase);
  }
}
