/*
 * Produces GetIsGatedSSOClientUseCase objects and defers the dispatcher lookup to get(), which
 * queries the provider once per call and passes the result to newInstance, so every call returns a
 * new use case.
 */
package com.sydato.android.feature.edit_settings.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetIsGatedSSOClientUseCase from an injected CoroutineDispatcher dispatcher.
 */
public final class GetIsGatedSSOClientUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * The provider is stored without checks and must be non-null for get() to succeed.
   */
  public GetIsGatedSSOClientUseCase_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public static GetIsGatedSSOClientUseCase_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new GetIsGatedSSOClientUseCase_Factory(mainDispatcherProvider);
  }

  /**
   * Lets a caller that already holds a dispatcher build the use case without going through a
   * provider.
   */
  public static GetIsGatedSSOClientUseCase newInstance(CoroutineDispatcher mainDispatcher) {
    return new GetIsGatedSSOClientUseCase(mainDispatcher);
  }

  @Override
  public GetIsGatedSSOClientUseCase get() {
    return newInstance(mainDispatcherProvider.get());
  }
}
