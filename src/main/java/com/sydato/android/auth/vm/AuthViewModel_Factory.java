/*
 * Supplies AuthViewModel instances from an AccountManager provider and a SavedStateHandle
 * provider; create builds the factory, get resolves both providers in constructor order, and
 * newInstance calls the constructor.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.manager.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthViewModel_Factory implements Factory {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  @SuppressWarnings("deprecation")
  public AuthViewModel get() {
    // Every call asks both providers again, so a SavedStateHandle is obtained per view model
    // rather than cached in this factory.
    return newInstance(accountManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthViewModel_Factory(accountManagerProvider, savedStateHandleProvider);
  }

  // Direct path for callers that already hold both dependencies and need no providers.
  public static AuthViewModel newInstance(AccountManager accountManager,
      SavedStateHandle savedStateHandle) {
    return new AuthViewModel(accountManager, savedStateHandle);
  }
}
