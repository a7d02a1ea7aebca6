/*
 * Produces SSOLoginViewModel instances from a GetUserProfileFromJwtUseCase provider and a
 * SavedStateHandle provider. create stores both, get resolves them in constructor order and calls
 * newInstance, and newInstance invokes the constructor, giving a new view model per get.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SSOLoginViewModel_Factory implements Factory {
  // Held unresolved so building the factory does not fetch the use case.
  private final Provider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SSOLoginViewModel_Factory(
      Provider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getUserProfileFromJwtUseCaseProvider = getUserProfileFromJwtUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public SSOLoginViewModel get() {
    // Both providers are asked again on every call; nothing is cached on this factory.
    return newInstance(getUserProfileFromJwtUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static SSOLoginViewModel_Factory create(
      Provider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SSOLoginViewModel_Factory(getUserProfileFromJwtUseCaseProvider, savedStateHandleProvider);
  }

  // Lets callers with ready dependencies construct the view model without providers.
  public static SSOLoginViewModel newInstance(
      GetUserProfileFromJwtUseCase getUserProfileFromJwtUseCase,
      SavedStateHandle savedStateHandle) {
    return new SSOLoginViewModel(getUserProfileFromJwtUseCase, savedStateHandle);
  }
}
