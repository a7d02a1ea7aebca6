/*
 * Creates MagicLinkViewModel instances from providers of a ValidateMagicLinkUseCase, a
 * SignUpMetrics and a SavedStateHandle. create stores the three providers, get resolves each once
 * per call and passes the results to newInstance, and newInstance is the single call site of the
 * constructor, so each get yields a new view model.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.ValidateMagicLinkUseCase;
import com.sydato.android.registration.SignUpMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MagicLinkViewModel_Factory implements Factory {
  // Providers are kept unresolved, so constructing the factory fetches no dependency.
  private final Provider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider;

  private final Provider<SignUpMetrics> signUpMetricsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MagicLinkViewModel_Factory(
      Provider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.validateMagicLinkUseCaseProvider = validateMagicLinkUseCaseProvider;
    this.signUpMetricsProvider = signUpMetricsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public MagicLinkViewModel get() {
    // Order mirrors the constructor: use case, metrics, then state handle.
    return newInstance(validateMagicLinkUseCaseProvider.get(), signUpMetricsProvider.get(), savedStateHandleProvider.get());
  }

  public static MagicLinkViewModel_Factory create(
      Provider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MagicLinkViewModel_Factory(validateMagicLinkUseCaseProvider, signUpMetricsProvider, savedStateHandleProvider);
  }

  public static MagicLinkViewModel newInstance(
      ValidateMagicLinkUseCase validateMagicLinkUseCase, SignUpMetrics signUpMetrics,
      SavedStateHandle savedStateHandle) {
    return new MagicLinkViewModel(validateMagicLinkUseCase, signUpMetrics, savedStateHandle);
  }
}
