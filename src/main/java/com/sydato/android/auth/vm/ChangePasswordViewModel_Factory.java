/*
 * Creates ChangePasswordViewModel objects from a ChangePasswordUserCase provider and a
 * SavedStateHandle provider. create stores the providers, get resolves them and hands the values
 * to newInstance, which alone calls the view model constructor.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.ChangePasswordUserCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangePasswordViewModel_Factory implements Factory {
  // Held unresolved until get runs, so building the factory fetches nothing.
  private final Provider<ChangePasswordUserCase> changePasswordUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChangePasswordViewModel_Factory(
      Provider<ChangePasswordUserCase> changePasswordUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public ChangePasswordViewModel get() {
    // Use case first, state handle second, matching the view model constructor; both providers are
    // asked afresh on each get.
    return newInstance(changePasswordUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<ChangePasswordUserCase> changePasswordUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordUseCaseProvider, savedStateHandleProvider);
  }

  public static ChangePasswordViewModel newInstance(
      ChangePasswordUserCase changePasswordUseCase, SavedStateHandle savedStateHandle) {
    return new ChangePasswordViewModel(changePasswordUseCase, savedStateHandle);
  }
}
