/*
 * Builds SignUpViewModel objects for Dagger from four providers: SignupUseCase, AccountManager,
 * SavedStateHandle and SignUpMetrics. The constructor stores them, and get() draws one value from
 * each and passes them to newInstance, which calls the SignUpViewModel constructor. create() is
 * the static entry point used when the graph is wired.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.SignupUseCase;
import com.sydato.android.manager.AccountManager;
import com.sydato.android.registration.SignUpMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Factory {
  /**
   * get() asks this provider again on each call, so whether one SignupUseCase is shared depends on
   * the provider's scope.
   */
  private final Provider<SignupUseCase> signupUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SignUpMetrics> signUpMetricsProvider;

  public SignUpViewModel_Factory(Provider<SignupUseCase> signupUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SignUpMetrics> signUpMetricsProvider) {
    this.signupUseCaseProvider = signupUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.signUpMetricsProvider = signUpMetricsProvider;
  }

  @Override
  public SignUpViewModel get() {
    // Providers are read in the order use case, account manager, saved state, metrics. Each call
    // yields a new view model built from the values returned at that moment.
    return newInstance(signupUseCaseProvider.get(), accountManagerProvider.get(), savedStateHandleProvider.get(), signUpMetricsProvider.get());
  }

  public static SignUpViewModel_Factory create(Provider<SignupUseCase> signupUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SignUpMetrics> signUpMetricsProvider) {
    // Argument order follows the constructor. Because all four providers have distinct types, a
    // mismatch is caught at compile time.
    return new SignUpViewModel_Factory(signupUseCaseProvider, accountManagerProvider, savedStateHandleProvider, signUpMetricsProvider);
  }

  /**
   * The order (use case, account manager, saved state, metrics) matches the SignUpViewModel
   * constructor. It differs from LoginViewModel_Factory, where metrics come second, so the two
   * cannot be edited by copying call sites.
   */
  public static SignUpViewModel newInstance(SignupUseCase signupUseCase,
      AccountManager accountManager, SavedStateHandle savedStateHandle,
      SignUpMetrics signUpMetrics) {
    return new SignUpViewModel(signupUseCase, accountManager, savedStateHandle, signUpMetrics);
  }
}
