/*
 * Supplies GetIsCustomListItemRestrictedUseCase for Dagger. Its only dependency is a coroutine
 * dispatcher, held as a provider and resolved each time get runs.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIsCustomListItemRestrictedUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetIsCustomListItemRestrictedUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsCustomListItemRestrictedUseCase get() {
    // A new use case is constructed on every call, and the dispatcher is whatever the provider
    // returns at that moment.
    return newInstance(ioDispatcherProvider.get());
  }

  public static GetIsCustomListItemRestrictedUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetIsCustomListItemRestrictedUseCase_Factory(ioDispatcherProvider);
  }

  public static GetIsCustomListItemRestrictedUseCase newInstance(CoroutineDispatcher ioDispatcher) {
    return new GetIsCustomListItemRestrictedUseCase(ioDispatcher);
  }
}
