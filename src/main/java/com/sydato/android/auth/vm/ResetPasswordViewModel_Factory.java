/*
 * Builds ResetPasswordViewModel objects from three providers: a ResetPasswordUseCase, an
 * AccountManager and a SavedStateHandle. create wraps them in a factory; get fetches one value
 * from each provider and forwards them to newInstance, which alone calls the constructor, so each
 * get produces a separate view model.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.ResetPasswordUseCase;
import com.sydato.android.manager.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResetPasswordViewModel_Factory implements Factory {
  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  // AccountManager comes through a provider too, so whether view models share one manager is
  // decided by its binding, not here.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ResetPasswordViewModel_Factory(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public ResetPasswordViewModel get() {
    // Arguments follow the constructor order; the three types differ, so a reordering would fail
    // to compile rather than silently swap values.
    return newInstance(resetPasswordUseCaseProvider.get(), accountManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ResetPasswordViewModel_Factory(resetPasswordUseCaseProvider, accountManagerProvider, savedStateHandleProvider);
  }

  public static ResetPasswordViewModel newInstance(ResetPasswordUseCase resetPasswordUseCase,
      AccountManager accountManager, SavedStateHandle savedStateHandle) {
    return new ResetPasswordViewModel(resetPasswordUseCase, accountManager, savedStateHandle);
  }
}
