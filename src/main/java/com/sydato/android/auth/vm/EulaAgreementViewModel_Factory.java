/*
 * Constructs EulaAgreementViewModel objects by resolving an AcceptEulaUseCase provider and a
 * SavedStateHandle provider. create builds the factory from the two providers, get fetches both
 * values and calls newInstance, which runs the constructor.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.AcceptEulaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EulaAgreementViewModel_Factory implements Factory {
  // Stored as a provider so the use case is only obtained when a view model is requested.
  private final Provider<AcceptEulaUseCase> acceptEulaUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EulaAgreementViewModel_Factory(Provider<AcceptEulaUseCase> acceptEulaUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.acceptEulaUseCaseProvider = acceptEulaUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public EulaAgreementViewModel get() {
    return newInstance(acceptEulaUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static EulaAgreementViewModel_Factory create(
      Provider<AcceptEulaUseCase> acceptEulaUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EulaAgreementViewModel_Factory(acceptEulaUseCaseProvider, savedStateHandleProvider);
  }

  // Skips the providers entirely; callers pass the use case and state handle already built.
  public static EulaAgreementViewModel newInstance(AcceptEulaUseCase acceptEulaUseCase,
      SavedStateHandle savedStateHandle) {
    return new EulaAgreementViewModel(acceptEulaUseCase, savedStateHandle);
  }
}
