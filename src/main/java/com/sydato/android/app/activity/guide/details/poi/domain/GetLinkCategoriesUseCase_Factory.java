/*
 * Supplies GetLinkCategoriesUseCase for Dagger from a single coroutine dispatcher provider, which
 * create and the constructor store unresolved.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLinkCategoriesUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetLinkCategoriesUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetLinkCategoriesUseCase get() {
    // Resolves the dispatcher and builds a fresh use case on each call; newInstance does the same
    // from a dispatcher already in hand.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetLinkCategoriesUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetLinkCategoriesUseCase_Factory(ioDispatcherProvider);
  }

  public static GetLinkCategoriesUseCase newInstance(CoroutineDispatcher ioDispatcher) {
    return new GetLinkCategoriesUseCase(ioDispatcher);
  }
}
