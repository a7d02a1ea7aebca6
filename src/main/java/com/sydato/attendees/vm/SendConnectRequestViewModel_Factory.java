/*
 * Builds SendConnectRequestViewModel objects for Dagger from three Providers that are held for the
 * factory's lifetime. Each get() call asks every provider for a value and hands the three values
 * to newInstance, so each call yields a new view model. The static create method builds the
 * factory itself, and newInstance lets a caller pass the context, use case and saved state
 * directly without providers.
 */
package com.sydato.attendees.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.attendees.domain.SendConnectRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendConnectRequestViewModel_Factory implements Factory<SendConnectRequestViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SendConnectRequestUseCase> sendConnectRequestUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SendConnectRequestViewModel_Factory(Provider<Context> contextProvider,
      Provider<SendConnectRequestUseCase> sendConnectRequestUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.sendConnectRequestUseCaseProvider = sendConnectRequestUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SendConnectRequestViewModel get() {
    // The arguments go in the constructor's order: context, use case, saved state handle.
    return newInstance(contextProvider.get(), sendConnectRequestUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static SendConnectRequestViewModel_Factory create(
      Provider<Context> contextProvider,
      Provider<SendConnectRequestUseCase> sendConnectRequestUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SendConnectRequestViewModel_Factory(contextProvider, sendConnectRequestUseCaseProvider, savedStateHandleProvider);
  }

  // No provider is involved here, so whatever the caller passes, null included, goes unchanged
  // into the view model's constructor.
  public static SendConnectRequestViewModel newInstance(Context context,
      SendConnectRequestUseCase sendConnectRequestUseCase, SavedStateHandle savedStateHandle) {
    return new SendConnectRequestViewModel(context, sendConnectRequestUseCase, savedStateHandle);
  }
}
