/*
 * Produces CompleteProfileLoginViewModel instances from three providers: a
 * CompleteProfileLoginUseCase, a SignUpMetrics and a SavedStateHandle. create packages the
 * providers into a factory; get pulls one value from each and forwards them to newInstance, the
 * only place the constructor is invoked. Nothing is cached here, so each get returns a distinct
 * view model.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.CompleteProfileLoginUseCase;
import com.sydato.android.registration.SignUpMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompleteProfileLoginViewModel_Factory implements Factory {
  private final Provider<CompleteProfileLoginUseCase> completeProfileLoginUseCaseProvider;

  // SignUpMetrics is supplied through a provider as well, so its instance lifetime is decided by
  // its binding, not by this factory.
  private final Provider<SignUpMetrics> signUpMetricsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CompleteProfileLoginViewModel_Factory(
      Provider<CompleteProfileLoginUseCase> completeProfileLoginUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.completeProfileLoginUseCaseProvider = completeProfileLoginUseCaseProvider;
    this.signUpMetricsProvider = signUpMetricsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public CompleteProfileLoginViewModel get() {
    // Argument order must stay use case, metrics, state handle; changing the constructor means
    // updating this call, create and newInstance together.
    return newInstance(completeProfileLoginUseCaseProvider.get(), signUpMetricsProvider.get(), savedStateHandleProvider.get());
  }

  public static CompleteProfileLoginViewModel_Factory create(
      Provider<CompleteProfileLoginUseCase> completeProfileLoginUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CompleteProfileLoginViewModel_Factory(completeProfileLoginUseCaseProvider, signUpMetricsProvider, savedStateHandleProvider);
  }

  public static CompleteProfileLoginViewModel newInstance(
      CompleteProfileLoginUseCase completeProfileLoginUseCase, SignUpMetrics signUpMetrics,
      SavedStateHandle savedStateHandle) {
    return new CompleteProfileLoginViewModel(completeProfileLoginUseCase, signUpMetrics, savedStateHandle);
  }
}
