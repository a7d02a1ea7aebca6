/*
 * Builds GuideDownloadDetailsViewModel instances for Dagger. Nine Providers are stored once at
 * construction, and each get call asks every provider for a value, casts it and passes it, in a
 * fixed order, to newInstance, which calls the view model constructor. The static create gives the
 * same result as the constructor, and newInstance lets a caller that already holds the nine
 * dependencies skip the providers entirely.
 */
package com.sydato.android.home.guide_download.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.home.guide_download.domain.CancelGuideDownloadUseCase;
import com.sydato.android.home.guide_download.domain.CheckWhyGuideAccessRevokedUseCase;
import com.sydato.android.home.guide_download.domain.GetGuideDetailsUseCase;
import com.sydato.android.home.guide_download.domain.GetGuideDownloadRequestUseCase;
import com.sydato.android.home.guide_download.domain.StartDownloadGuideUseCase;
import com.sydato.android.home.guide_download.domain.ValidateInviteOnlyGuideAccessUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class GuideDownloadDetailsViewModel_Factory implements Factory {
  /**
   * Every provider field is a raw Provider, so the compiler does not check what each one yields;
   * the only type check is the cast inside get.
   */
  private final Provider savedStateHandleProvider;

  private final Provider currentSpaceManagerProvider;

  private final Provider getGuideDetailsUseCaseProvider;

  private final Provider checkWhyGuideAccessRevokedUseCaseProvider;

  private final Provider startDownloadGuideUseCaseProvider;

  private final Provider cancelGuideDownloadUseCaseProvider;

  private final Provider getGuideDownloadRequestUseCaseProvider;

  private final Provider validateInviteOnlyGuideAccessUseCaseProvider;

  private final Provider currentUserManagerProvider;

  public GuideDownloadDetailsViewModel_Factory(
      Provider savedStateHandleProvider,
      Provider currentSpaceManagerProvider,
      Provider getGuideDetailsUseCaseProvider,
      Provider checkWhyGuideAccessRevokedUseCaseProvider,
      Provider startDownloadGuideUseCaseProvider,
      Provider cancelGuideDownloadUseCaseProvider,
      Provider getGuideDownloadRequestUseCaseProvider,
      Provider validateInviteOnlyGuideAccessUseCaseProvider,
      Provider currentUserManagerProvider) {
    // Providers are only stored here, never called, so no dependency is created until get runs; a
    // null provider is not rejected here and fails only when get dereferences it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getGuideDetailsUseCaseProvider = getGuideDetailsUseCaseProvider;
    this.checkWhyGuideAccessRevokedUseCaseProvider = checkWhyGuideAccessRevokedUseCaseProvider;
    this.startDownloadGuideUseCaseProvider = startDownloadGuideUseCaseProvider;
    this.cancelGuideDownloadUseCaseProvider = cancelGuideDownloadUseCaseProvider;
    this.getGuideDownloadRequestUseCaseProvider = getGuideDownloadRequestUseCaseProvider;
    this.validateInviteOnlyGuideAccessUseCaseProvider = validateInviteOnlyGuideAccessUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GuideDownloadDetailsViewModel get() {
    // Each provider is read on every call, so whether two view models share a dependency is
    // decided by that provider, not by this factory. If a provider yields a value other than the
    // type it is cast to, a ClassCastException is thrown here, at get time, not when the factory
    // is built.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (GetGuideDetailsUseCase) getGuideDetailsUseCaseProvider.get(), (CheckWhyGuideAccessRevokedUseCase) checkWhyGuideAccessRevokedUseCaseProvider.get(), (StartDownloadGuideUseCase) startDownloadGuideUseCaseProvider.get(), (CancelGuideDownloadUseCase) cancelGuideDownloadUseCaseProvider.get(), (GetGuideDownloadRequestUseCase) getGuideDownloadRequestUseCaseProvider.get(), (ValidateInviteOnlyGuideAccessUseCase) validateInviteOnlyGuideAccessUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  /**
   * Same result as calling the constructor with these nine providers in this order.
   */
  public static GuideDownloadDetailsViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider currentSpaceManagerProvider,
      Provider getGuideDetailsUseCaseProvider,
      Provider checkWhyGuideAccessRevokedUseCaseProvider,
      Provider startDownloadGuideUseCaseProvider,
      Provider cancelGuideDownloadUseCaseProvider,
      Provider getGuideDownloadRequestUseCaseProvider,
      Provider validateInviteOnlyGuideAccessUseCaseProvider,
      Provider currentUserManagerProvider) {
    return new GuideDownloadDetailsViewModel_Factory(savedStateHandleProvider, currentSpaceManagerProvider, getGuideDetailsUseCaseProvider, checkWhyGuideAccessRevokedUseCaseProvider, startDownloadGuideUseCaseProvider, cancelGuideDownloadUseCaseProvider, getGuideDownloadRequestUseCaseProvider, validateInviteOnlyGuideAccessUseCaseProvider, currentUserManagerProvider);
  }

  /**
   * Argument order matches the view model constructor; the nine parameter types are all distinct,
   * so a swapped argument fails to compile rather than mixing up dependencies.
   */
  public static GuideDownloadDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentSpaceManager currentSpaceManager, GetGuideDetailsUseCase getGuideDetailsUseCase,
      CheckWhyGuideAccessRevokedUseCase checkWhyGuideAccessRevokedUseCase,
      StartDownloadGuideUseCase startDownloadGuideUseCase,
      CancelGuideDownloadUseCase cancelGuideDownloadUseCase,
      GetGuideDownloadRequestUseCase getGuideDownloadRequestUseCase,
      ValidateInviteOnlyGuideAccessUseCase validateInviteOnlyGuideAccessUseCase,
      CurrentUserManager currentUserManager) {
    return new GuideDownloadDetailsViewModel(savedStateHandle, currentSpaceManager, getGuideDetailsUseCase, checkWhyGuideAccessRevokedUseCase, startDownloadGuideUseCase, cancelGuideDownloadUseCase, getGuideDownloadRequestUseCase, validateInviteOnlyGuideAccessUseCase, currentUserManager);
  }
}
