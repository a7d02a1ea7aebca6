/*
 * Builds ProfileViewModel instances from thirteen dependencies. The constructor and create() only
 * store one Provider per dependency. Each get() asks every provider once, in a fixed order, and
 * hands the values to newInstance, which calls the ProfileViewModel constructor. The factory keeps
 * no state between calls except the stored providers. Whether two ViewModels share a dependency
 * therefore depends only on how that provider scopes its value.
 */
package com.sydato.attendees.publicprofile.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.attendees.domain.AcceptConnectRequestUseCase;
import com.sydato.attendees.domain.DeclineConnectRequestUseCase;
import com.sydato.attendees.publicprofile.domain.BlockUserUseCase;
import com.sydato.attendees.publicprofile.domain.GetProfileConnectionStatusUseCase;
import com.sydato.attendees.publicprofile.domain.GetProfileDetailsUseCase;
import com.sydato.attendees.publicprofile.domain.RemoveConnectionUseCase;
import com.sydato.attendees.publicprofile.domain.ReportUserUseCase;
import com.sydato.attendees.publicprofile.domain.UnblockUserUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger calls get() on this factory whenever it needs a ProfileViewModel, so each call produces a
 * separate ViewModel.
 */
public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Providers are held rather than values, so each dependency is resolved at get() time, not when
   * the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<AcceptConnectRequestUseCase> acceptConnectRequestUseCaseProvider;

  private final Provider<DeclineConnectRequestUseCase> declineConnectRequestUseCaseProvider;

  /**
   * This has the same type as declineConnectRequestUseCaseProvider, so the compiler cannot tell
   * the two apart. They are matched only by their position in the constructor, create() and
   * newInstance() argument lists, and swapping them anywhere would still compile.
   */
  private final Provider<DeclineConnectRequestUseCase> cancelConnectRequestUseCaseProvider;

  private final Provider<RemoveConnectionUseCase> removeConnectionUseCaseProvider;

  private final Provider<BlockUserUseCase> blockUserUseCaseProvider;

  private final Provider<UnblockUserUseCase> unblockUserUseCaseProvider;

  private final Provider<ReportUserUseCase> reportUserUseCaseProvider;

  private final Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<GetProfileConnectionStatusUseCase> getProfileConnectionStatusUseCaseProvider;

  /**
   * Supplies the Context passed as the last constructor argument of ProfileViewModel.
   */
  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers and never calls them, so a failing provider surfaces in get(), not
   * here.
   */
  public ProfileViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<AcceptConnectRequestUseCase> acceptConnectRequestUseCaseProvider,
      Provider<DeclineConnectRequestUseCase> declineConnectRequestUseCaseProvider,
      Provider<DeclineConnectRequestUseCase> cancelConnectRequestUseCaseProvider,
      Provider<RemoveConnectionUseCase> removeConnectionUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider,
      Provider<ReportUserUseCase> reportUserUseCaseProvider,
      Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<GetProfileConnectionStatusUseCase> getProfileConnectionStatusUseCaseProvider,
      Provider<Context> contextProvider) {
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

  @Override
  public ProfileViewModel get() {
    // This argument order must match newInstance's parameter order exactly. Of the two
    // DeclineConnectRequestUseCase values, the fourth argument becomes
    // declineConnectRequestUseCase and the fifth becomes cancelConnectRequestUseCase. An exception
    // from any provider stops the call before a ViewModel is built.
    return newInstance(savedStateHandleProvider.get(), currentUserManagerProvider.get(), acceptConnectRequestUseCaseProvider.get(), declineConnectRequestUseCaseProvider.get(), cancelConnectRequestUseCaseProvider.get(), removeConnectionUseCaseProvider.get(), blockUserUseCaseProvider.get(), unblockUserUseCaseProvider.get(), reportUserUseCaseProvider.get(), getProfileDetailsUseCaseProvider.get(), currentGuideManagerProvider.get(), getProfileConnectionStatusUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; each call returns a new factory rather than
   * a shared one.
   */
  public static ProfileViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<AcceptConnectRequestUseCase> acceptConnectRequestUseCaseProvider,
      Provider<DeclineConnectRequestUseCase> declineConnectRequestUseCaseProvider,
      Provider<DeclineConnectRequestUseCase> cancelConnectRequestUseCaseProvider,
      Provider<RemoveConnectionUseCase> removeConnectionUseCaseProvider,
      Provider<BlockUserUseCase> blockUserUseCaseProvider,
      Provider<UnblockUserUseCase> unblockUserUseCaseProvider,
      Provider<ReportUserUseCase> reportUserUseCaseProvider,
      Provider<GetProfileDetailsUseCase> getProfileDetailsUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<GetProfileConnectionStatusUseCase> getProfileConnectionStatusUseCaseProvider,
      Provider<Context> contextProvider) {
    return new ProfileViewModel_Factory(savedStateHandleProvider, currentUserManagerProvider, acceptConnectRequestUseCaseProvider, declineConnectRequestUseCaseProvider, cancelConnectRequestUseCaseProvider, removeConnectionUseCaseProvider, blockUserUseCaseProvider, unblockUserUseCaseProvider, reportUserUseCaseProvider, getProfileDetailsUseCaseProvider, currentGuideManagerProvider, getProfileConnectionStatusUseCaseProvider, contextProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build a ProfileViewModel without any
   * providers. It adds no checks, so whatever it receives, including null, goes straight to the
   * constructor.
   */
  public static ProfileViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentUserManager currentUserManager, AcceptConnectRequestUseCase acceptConnectRequestUseCase,
      DeclineConnectRequestUseCase declineConnectRequestUseCase,
      DeclineConnectRequestUseCase cancelConnectRequestUseCase,
      RemoveConnectionUseCase removeConnectionUseCase, BlockUserUseCase blockUserUseCase,
      UnblockUserUseCase unblockUserUseCase, ReportUserUseCase reportUserUseCase,
      GetProfileDetailsUseCase getProfileDetailsUseCase, CurrentGuideManager currentGuideManager,
      GetProfileConnectionStatusUseCase getProfileConnectionStatusUseCase, Context context) {
    return new ProfileViewModel(savedStateHandle, currentUserManager, acceptConnectRequestUseCase, declineConnectRequestUseCase, cancelConnectRequestUseCase, removeConnectionUseCase, blockUserUseCase, unblockUserUseCase, reportUserUseCase, getProfileDetailsUseCase, currentGuideManager, getProfileConnectionStatusUseCase, context);
  }
}
