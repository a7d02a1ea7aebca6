/*
 * Dagger factory that builds an IsGuidebookSpaceUseCase from an IO coroutine dispatcher and an
 * Android Context, each fetched from its own provider.
 */
package com.sydato.android.home.space_setting.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class IsGuidebookSpaceUseCase_Factory implements Factory<IsGuidebookSpaceUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public IsGuidebookSpaceUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IsGuidebookSpaceUseCase get() {
    // Each get() asks both providers again and returns a new use case, so any sharing of instances
    // depends on the providers.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static IsGuidebookSpaceUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new IsGuidebookSpaceUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold the values, skipping the providers.
   */
  public static IsGuidebookSpaceUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new IsGuidebookSpaceUseCase(ioDispatcher, context);
  }
}
