package com.sydato.android.feature.conversation.domain;

import D3.d_2;

import Q6.K_2;

import com.google.gson.Gson;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Builds a new SendMessageUseCase on every get(), reading all three dependencies at call time.
 */
public final class SendMessageUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 currentGuideManagerProvider;

  private final d_2 gsonProvider;

  /**
   * The parameters share a type, so a swapped pair compiles and then throws ClassCastException at
   * the cast in get().
   */
  public SendMessageUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 currentGuideManagerProvider, d_2 gsonProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // Values are fetched in constructor order, and each cast rejects a supplier bound to the wrong
    // type.
    return newInstance((K_2) ioDispatcherProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get(), (Gson) gsonProvider.get());
  }

  public static SendMessageUseCase_Factory create(d_2 ioDispatcherProvider,
      d_2 currentGuideManagerProvider, d_2 gsonProvider) {
    return new SendMessageUseCase_Factory(ioDispatcherProvider, currentGuideManagerProvider, gsonProvider);
  }

  /**
   * Direct construction with arguments in constructor order.
   */
  public static SendMessageUseCase newInstance(K_2 ioDispatcher,
      CurrentGuideManager currentGuideManager, Gson gson) {
    return new SendMessageUseCase(ioDispatcher, currentGuideManager, gson);
  }
}
