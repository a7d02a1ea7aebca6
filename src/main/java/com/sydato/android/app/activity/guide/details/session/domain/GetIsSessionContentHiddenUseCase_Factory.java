/*
 * Builds GetIsSessionContentHiddenUseCase objects for the dependency graph. Each get() call reads
 * a dispatcher and a Context from the two stored providers and passes them to newInstance, which
 * calls the constructor. Nothing is cached here, so every get() returns a new use case.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetIsSessionContentHiddenUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetIsSessionContentHiddenUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  public static GetIsSessionContentHiddenUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider) {
    return new GetIsSessionContentHiddenUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  /**
   * Builds the use case from arguments that are already resolved, skipping the providers. The
   * argument order matches the constructor, so the two arguments must not be swapped.
   */
  public static GetIsSessionContentHiddenUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetIsSessionContentHiddenUseCase(ioDispatcher, context);
  }

  @Override
  public GetIsSessionContentHiddenUseCase get() {
    // The casts rely on the providers being wired to a CoroutineDispatcher and a Context; a wrong binding fails
    // here with ClassCastException.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }
}
