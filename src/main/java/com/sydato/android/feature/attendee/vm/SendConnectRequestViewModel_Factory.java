package com.sydato.android.feature.attendee.vm;

import D3.d_2;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.attendee.domain.SendConnectRequestUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Provider for SendConnectRequestViewModel; each get resolves all four providers and returns a new
 * instance.
 */
public final class SendConnectRequestViewModel_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 sendConnectRequestUseCaseProvider;

  private final d_2 savedStateHandleProvider;

  private final d_2 currentGuideManagerProvider;

  /**
   * The parameters are all the same type; keep the order in line with create and with the casts in
   * get.
   */
  public SendConnectRequestViewModel_Factory(d_2 contextProvider,
      d_2 sendConnectRequestUseCaseProvider,
      d_2 savedStateHandleProvider,
      d_2 currentGuideManagerProvider) {
    this.contextProvider = contextProvider;
    this.sendConnectRequestUseCaseProvider = sendConnectRequestUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public SendConnectRequestViewModel get() {
    // The SavedStateHandle comes from its provider on each call, so every view model gets whatever
    // handle that provider returns.
    return newInstance((Context) contextProvider.get(), (SendConnectRequestUseCase) sendConnectRequestUseCaseProvider.get(), (SavedStateHandle) savedStateHandleProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get());
  }

  public static SendConnectRequestViewModel_Factory create(d_2 contextProvider,
      d_2 sendConnectRequestUseCaseProvider,
      d_2 savedStateHandleProvider,
      d_2 currentGuideManagerProvider) {
    return new SendConnectRequestViewModel_Factory(contextProvider, sendConnectRequestUseCaseProvider, savedStateHandleProvider, currentGuideManagerProvider);
  }

  /**
   * Direct construction path for dependencies that are already resolved.
   */
  public static SendConnectRequestViewModel newInstance(Context context,
      SendConnectRequestUseCase sendConnectRequestUseCase, SavedStateHandle savedStateHandle,
      CurrentGuideManager currentGuideManager) {
    return new SendConnectRequestViewModel(context, sendConnectRequestUseCase, savedStateHandle, currentGuideManager);
  }
}
