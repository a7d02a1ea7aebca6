/*
 * Builds Login2FAViewModel objects for Dagger. The constructor keeps a SavedStateHandle provider
 * and a Context provider. get() pulls one value from each and passes them to newInstance, which
 * calls the view model constructor. create() is the static wiring entry.
 */
package com.sydato.android.auth.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Login2FAViewModel_Factory implements Factory {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  public Login2FAViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Login2FAViewModel get() {
    // Fresh values are requested on every call. The saved-state handle is fetched before the
    // context, matching the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), contextProvider.get());
  }

  public static Login2FAViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Context> contextProvider) {
    return new Login2FAViewModel_Factory(savedStateHandleProvider, contextProvider);
  }

  /**
   * Lets callers that already hold a handle and a context build the view model directly, bypassing
   * the providers.
   */
  public static Login2FAViewModel newInstance(SavedStateHandle savedStateHandle, Context context) {
    return new Login2FAViewModel(savedStateHandle, context);
  }
}
