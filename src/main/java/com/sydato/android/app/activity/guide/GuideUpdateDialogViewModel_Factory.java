/*
 * Builds GuideUpdateDialogViewModel instances for Dagger: the constructor stores two providers,
 * and each get() pulls a Context and a SavedStateHandle from them and passes both to the static
 * newInstance, which callers can also use directly.
 */
package com.sydato.android.app.activity.guide;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideUpdateDialogViewModel_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GuideUpdateDialogViewModel_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GuideUpdateDialogViewModel get() {
    // The providers are asked again on every call, so whether two view models share arguments
    // depends on how those providers are bound.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get());
  }

  public static GuideUpdateDialogViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GuideUpdateDialogViewModel_Factory(contextProvider, savedStateHandleProvider);
  }

  public static GuideUpdateDialogViewModel newInstance(Context context,
      SavedStateHandle savedStateHandle) {
    return new GuideUpdateDialogViewModel(context, savedStateHandle);
  }
}
