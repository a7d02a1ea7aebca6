package com.sydato.android.feature.edit_settings.domain;

import N5.F_2;

import g3.d_2;

import javax.inject.Provider;

/**
 * Builds a GetIsGatedSSOClientUseCase from an injected F_2 dispatcher.
 */
public final class GetIsGatedSSOClientUseCase_Factory implements d_2 {
  private final Provider<F_2> mainDispatcherProvider;

  public GetIsGatedSSOClientUseCase_Factory(Provider<F_2> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static GetIsGatedSSOClientUseCase_Factory create(
      Provider<F_2> mainDispatcherProvider) {
    return new GetIsGatedSSOClientUseCase_Factory(mainDispatcherProvider);
  }

  public static GetIsGatedSSOClientUseCase newInstance(F_2 mainDispatcher) {
    return new GetIsGatedSSOClientUseCase(mainDispatcher);
  }

  /**
   * A fresh use case is made on every call, and the dispatcher is fetched from its provider each
   * time.
   */
  @Override
  public GetIsGatedSSOClientUseCase get() {
    return newInstance(mainDispatcherProvider.get());
  }
}
