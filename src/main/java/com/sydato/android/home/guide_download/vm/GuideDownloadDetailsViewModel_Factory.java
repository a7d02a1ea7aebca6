package com.sydato.android.home.guide_download.vm;

import D3.d_2;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.home.guide_download.domain.CancelGuideDownloadUseCase;
import com.sydato.android.home.guide_download.domain.CheckWhyGuideAccessRevokedUseCase;
import com.sydato.android.home.guide_download.domain.GetGuideDetailsUseCase;
import com.sydato.android.home.guide_download.domain.GetGuideDownloadRequestUseCase;
import com.sydato.android.home.guide_download.domain.StartDownloadGuideUseCase;
import com.sydato.android.home.guide_download.domain.ValidateInviteOnlyGuideAccessUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

/**
 * Builds GuideDownloadDetailsViewModel from nine dependencies held in provider fields. The
 * constructor only stores them, and nothing is resolved until get() is called.
 */
public final class GuideDownloadDetailsViewModel_Factory implements d_2 {
  private final d_2 savedStateHandleProvider;

  private final d_2 currentSpaceManagerProvider;

  private final d_2 getGuideDetailsUseCaseProvider;

  private final d_2 checkWhyGuideAccessRevokedUseCaseProvider;

  private final d_2 startDownloadGuideUseCaseProvider;

  private final d_2 cancelGuideDownloadUseCaseProvider;

  private final d_2 getGuideDownloadRequestUseCaseProvider;

  private final d_2 validateInviteOnlyGuideAccessUseCaseProvider;

  private final d_2 currentUserManagerProvider;

  public GuideDownloadDetailsViewModel_Factory(
      d_2 savedStateHandleProvider,
      d_2 currentSpaceManagerProvider,
      d_2 getGuideDetailsUseCaseProvider,
      d_2 checkWhyGuideAccessRevokedUseCaseProvider,
      d_2 startDownloadGuideUseCaseProvider,
      d_2 cancelGuideDownloadUseCaseProvider,
      d_2 getGuideDownloadRequestUseCaseProvider,
      d_2 validateInviteOnlyGuideAccessUseCaseProvider,
      d_2 currentUserManagerProvider) {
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
    // Each call resolves every provider again and returns a new view model. The argument order
    // must match newInstance exactly. A provider yielding the wrong type fails here with
    // ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (GetGuideDetailsUseCase) getGuideDetailsUseCaseProvider.get(), (CheckWhyGuideAccessRevokedUseCase) checkWhyGuideAccessRevokedUseCaseProvider.get(), (StartDownloadGuideUseCase) startDownloadGuideUseCaseProvider.get(), (CancelGuideDownloadUseCase) cancelGuideDownloadUseCaseProvider.get(), (GetGuideDownloadRequestUseCase) getGuideDownloadRequestUseCaseProvider.get(), (ValidateInviteOnlyGuideAccessUseCase) validateInviteOnlyGuideAccessUseCaseProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor. Its parameter order must stay in
   * step with the field assignments.
   */
  public static GuideDownloadDetailsViewModel_Factory create(
      d_2 savedStateHandleProvider,
      d_2 currentSpaceManagerProvider,
      d_2 getGuideDetailsUseCaseProvider,
      d_2 checkWhyGuideAccessRevokedUseCaseProvider,
      d_2 startDownloadGuideUseCaseProvider,
      d_2 cancelGuideDownloadUseCaseProvider,
      d_2 getGuideDownloadRequestUseCaseProvider,
      d_2 validateInviteOnlyGuideAccessUseCaseProvider,
      d_2 currentUserManagerProvider) {
    return new GuideDownloadDetailsViewModel_Factory(savedStateHandleProvider, currentSpaceManagerProvider, getGuideDetailsUseCaseProvider, checkWhyGuideAccessRevokedUseCaseProvider, startDownloadGuideUseCaseProvider, cancelGuideDownloadUseCaseProvider, getGuideDownloadRequestUseCaseProvider, validateInviteOnlyGuideAccessUseCaseProvider, currentUserManagerProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, with no providers involved.
   * The parameter order mirrors the GuideDownloadDetailsViewModel constructor, so reordering
   * either one silently swaps same-typed arguments.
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
