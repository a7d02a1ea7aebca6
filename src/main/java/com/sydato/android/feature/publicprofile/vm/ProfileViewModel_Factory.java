/*
 * Assembles ProfileViewModel instances from thirteen providers: a SavedStateHandle, a
 * CurrentUserManager, a CurrentGuideManager, a Context and nine use-case slots. The constructor
 * and create() only store the providers. get() resolves all thirteen in field order, casts each
 * value and passes them to newInstance(), which calls the view model constructor in that same
 * order. Nothing is cached, so every get() re-queries every provider and yields a new view model.
 */
package com.sydato.android.feature.publicprofile.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.attendee.domain.AcceptConnectRequestUseCase;
import com.sydato.android.feature.attendee.domain.DeclineConnectRequestUseCase;
import com.sydato.android.feature.publicprofile.domain.BlockUserUseCase;
import com.sydato.android.feature.publicprofile.domain.GetProfileConnectionStatusUseCase;
import com.sydato.android.feature.publicprofile.domain.GetProfileDetailsUseCase;
import com.sydato.android.feature.publicprofile.domain.RemoveConnectionUseCase;
import com.sydato.android.feature.publicprofile.domain.ReportUserUseCase;
import com.sydato.android.feature.publicprofile.domain.UnblockUserUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class ProfileViewModel_Factory implements Factory {
  /**
   * This provider is queried on each get(), so each view model receives whatever handle the
   * provider yields at that moment.
   */
  private final Provider savedStateHandleProvider;

  private final Provider currentUserManagerProvider;

  private final Provider acceptConnectRequestUseCaseProvider;

  private final Provider declineConnectRequestUseCaseProvider;

  /**
   * Stored like the others. get() casts its value to DeclineConnectRequestUseCase and passes it as
   * the fifth argument.
   */
  private final Provider cancelConnectRequestUseCaseProvider;

  private final Provider removeConnectionUseCaseProvider;

  private final Provider blockUserUseCaseProvider;

  private final Provider unblockUserUseCaseProvider;

  private final Provider reportUserUseCaseProvider;

  private final Provider getProfileDetailsUseCaseProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider getProfileConnectionStatusUseCaseProvider;

  /**
   * This provider comes last in every parameter list, and get() casts its value to
   * android.content.Context.
   */
  private final Provider contextProvider;

  /**
   * Parameter order must match create() and newInstance(); all slots share the type Provider, so a swap
   * compiles and only fails when get() casts, or silently mixes the two
   * DeclineConnectRequestUseCase slots.
   */
  public ProfileViewModel_Factory(Provider savedStateHandleProvider,
      Provider currentUserManagerProvider,
      Provider acceptConnectRequestUseCaseProvider,
      Provider declineConnectRequestUseCaseProvider,
      Provider cancelConnectRequestUseCaseProvider,
      Provider removeConnectionUseCaseProvider,
      Provider blockUserUseCaseProvider,
      Provider unblockUserUseCaseProvider,
      Provider reportUserUseCaseProvider,
      Provider getProfileDetailsUseCaseProvider,
      Provider currentGuideManagerProvider,
      Provider getProfileConnectionStatusUseCaseProvider,
      Provider contextProvider) {
    // These assignments only store the providers. No provider is invoked here, so building the
    // factory creates none of the thirteen dependencies.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.acceptConnectRequestUseCaseProvider = acceptConnectRequestUseCaseProvider;
    this.declineConnectRequestUseCaseProvider = declineConnectRequestUseCaseProvider;
    this.cancelConnectRequestUseCaseProvider = cancelConnectRequestUseCaseProvider;
    this.removeConnectionUseCaseProvider = removeConnectionUseCaseProvider;
    this.blockUserUseCaseProvider = blockUserUseCaseProvider;
    this.unblockUserUseCaseProvider = unblockUserUseCaseProvider;
    this.reportUserUseCaseProvider = reportUserUseCaseProvider;
    this.getProfileDetailsUseCaseProvider = getProfileDetailsUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.getProfileConnectionStatusUseCaseProvider = getProfileConnectionStatusUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Arguments are evaluated left to right, so providers run in field order, with savedStateHandle
   * first and context last. If any provider or cast throws, the view model constructor never runs,
   * and earlier providers have already been called. For example, a failure in contextProvider
   * comes after the other twelve have run.
   */
  @Override
  public ProfileViewModel get() {
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(), (CurrentUserManager) currentUserManagerProvider.get(), (AcceptConnectRequestUseCase) acceptConnectRequestUseCaseProvider.get(), (DeclineConnectRequestUseCase) declineConnectRequestUseCaseProvider.get(), (DeclineConnectRequestUseCase) cancelConnectRequestUseCaseProvider.get(), (RemoveConnectionUseCase) removeConnectionUseCaseProvider.get(), (BlockUserUseCase) blockUserUseCaseProvider.get(), (UnblockUserUseCase) unblockUserUseCaseProvider.get(), (ReportUserUseCase) reportUserUseCaseProvider.get(), (GetProfileDetailsUseCase) getProfileDetailsUseCaseProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (GetProfileConnectionStatusUseCase) getProfileConnectionStatusUseCaseProvider.get(), (Context) contextProvider.get());
  }

  /**
   * Static path to the constructor with identical parameter order. The providers are stored, not
   * called, so no dependency is created until get().
   */
  public static ProfileViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider currentUserManagerProvider,
      Provider acceptConnectRequestUseCaseProvider,
      Provider declineConnectRequestUseCaseProvider,
      Provider cancelConnectRequestUseCaseProvider,
      Provider removeConnectionUseCaseProvider,
      Provider blockUserUseCaseProvider,
      Provider unblockUserUseCaseProvider,
      Provider reportUserUseCaseProvider,
      Provider getProfileDetailsUseCaseProvider,
      Provider currentGuideManagerProvider,
      Provider getProfileConnectionStatusUseCaseProvider,
      Provider contextProvider) {
    return new ProfileViewModel_Factory(savedStateHandleProvider, currentUserManagerProvider, acceptConnectRequestUseCaseProvider, declineConnectRequestUseCaseProvider, cancelConnectRequestUseCaseProvider, removeConnectionUseCaseProvider, blockUserUseCaseProvider, unblockUserUseCaseProvider, reportUserUseCaseProvider, getProfileDetailsUseCaseProvider, currentGuideManagerProvider, getProfileConnectionStatusUseCaseProvider, contextProvider);
  }

  /**
   * Takes dependencies that are already resolved, for callers that have them without providers.
   * The values go to the ProfileViewModel constructor unchanged and in the same order, with no
   * null checks here. A fresh view model is returned on every call.
   */
  public static ProfileViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentUserManager currentUserManager,
      AcceptConnectRequestUseCase acceptConnectRequestUseCase,
      DeclineConnectRequestUseCase declineConnectRequestUseCase,
      DeclineConnectRequestUseCase cancelConnectRequestUseCase,
      RemoveConnectionUseCase removeConnectionUseCase, BlockUserUseCase blockUserUseCase,
      UnblockUserUseCase unblockUserUseCase, ReportUserUseCase reportUserUseCase,
      GetProfileDetailsUseCase getProfileDetailsUseCase, CurrentGuideManager currentGuideManager,
      GetProfileConnectionStatusUseCase getProfileConnectionStatusUseCase, Context context) {
    return new ProfileViewModel(savedStateHandle, currentUserManager, acceptConnectRequestUseCase, declineConnectRequestUseCase, cancelConnectRequestUseCase, removeConnectionUseCase, blockUserUseCase, unblockUserUseCase, reportUserUseCase, getProfileDetailsUseCase, currentGuideManager, getProfileConnectionStatusUseCase, context);
  }
}
