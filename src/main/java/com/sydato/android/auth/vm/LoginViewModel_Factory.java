/*
 * Builds LoginViewModel objects for Dagger from four providers: LoginUseCase, SignUpMetrics,
 * AccountManager and SavedStateHandle. The constructor only stores them. get() draws one value
 * from each in field order and forwards them to newInstance, which calls the LoginViewModel
 * constructor. create() is the static entry used when wiring the graph.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.LoginUseCase;
import com.sydato.android.manager.AccountManager;
import com.sydato.android.registration.SignUpMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory {
  /**
   * Whether the same LoginUseCase is reused across view models depends on how this provider is
   * scoped, since get() asks it anew each time.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<SignUpMetrics> signUpMetricsProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.signUpMetricsProvider = signUpMetricsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are queried left to right: use case, metrics, account manager, saved state. Each
    // call creates a new view model with whatever each provider returns at that moment.
    return newInstance(loginUseCaseProvider.get(), signUpMetricsProvider.get(), accountManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Parameter order here must stay in step with the constructor above; swapping two providers of
    // different types fails to compile.
    return new LoginViewModel_Factory(loginUseCaseProvider, signUpMetricsProvider, accountManagerProvider, savedStateHandleProvider);
  }

  /**
   * The order (use case, metrics, account manager, saved state) mirrors the LoginViewModel
   * constructor. It differs from SignUpViewModel_Factory, where metrics come last.
   */
  public static LoginViewModel newInstance(LoginUseCase loginUseCase, SignUpMetrics signUpMetrics,
      AccountManager accountManager, SavedStateHandle savedStateHandle) {
    return new LoginViewModel(loginUseCase, signUpMetrics, accountManager, savedStateHandle);
  }
}
