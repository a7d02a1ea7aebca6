/*
 * Builds SendConnectRequestViewModel from four stored providers: a Context, the use case that
 * sends connect requests, a SavedStateHandle and the CurrentGuideManager. The constructor and
 * create() only store the providers. get() resolves them in field order and hands the values to
 * newInstance(), which calls the view model constructor with the same order.
 */
package com.sydato.android.feature.attendee.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.attendee.domain.SendConnectRequestUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class SendConnectRequestViewModel_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider sendConnectRequestUseCaseProvider;

  /**
   * get() casts this provider's value to SavedStateHandle; the factory never creates the handle
   * itself and passes along whatever the provider returns.
   */
  private final Provider savedStateHandleProvider;

  private final Provider currentGuideManagerProvider;

  public SendConnectRequestViewModel_Factory(Provider contextProvider,
      Provider sendConnectRequestUseCaseProvider,
      Provider savedStateHandleProvider,
      Provider currentGuideManagerProvider) {
    this.contextProvider = contextProvider;
    this.sendConnectRequestUseCaseProvider = sendConnectRequestUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public SendConnectRequestViewModel get() {
    // Each call resolves all four providers and builds a new view model; a value of the wrong type
    // throws ClassCastException at its cast.
    return newInstance((Context) contextProvider.get(), (SendConnectRequestUseCase) sendConnectRequestUseCaseProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get());
  }

  public static SendConnectRequestViewModel_Factory create(Provider contextProvider,
      Provider sendConnectRequestUseCaseProvider,
      Provider savedStateHandleProvider,
      Provider currentGuideManagerProvider) {
    return new SendConnectRequestViewModel_Factory(contextProvider, sendConnectRequestUseCaseProvider, savedStateHandleProvider, currentGuideManagerProvider);
  }

  /**
   * Lets callers pass ready values, including their own SavedStateHandle, without any providers.
   */
  public static SendConnectRequestViewModel newInstance(Context context,
      SendConnectRequestUseCase sendConnectRequestUseCase, SavedStateHandle savedStateHandle,
      CurrentGuideManager currentGuideManager) {
    return new SendConnectRequestViewModel(context, sendConnectRequestUseCase, savedStateHandle, currentGuideManager);
  }
}
