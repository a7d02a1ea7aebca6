/*
 * Builds GetSpacesDrawerItemsUseCase objects from a provider of an I/O CoroutineDispatcher and a
 * provider of CurrentSpaceManager. get() reads both providers on every call and forwards the
 * values to newInstance, so each call yields a separate use case. create() wraps the given
 * providers without reading them.
 */
package com.sydato.android.home.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.managers.CurrentSpaceManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSpacesDrawerItemsUseCase_Factory implements Factory<GetSpacesDrawerItemsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  public GetSpacesDrawerItemsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
  }

  @Override
  public GetSpacesDrawerItemsUseCase get() {
    // Whether the CurrentSpaceManager is shared between use cases depends only on what its
    // provider returns.
    return newInstance(ioDispatcherProvider.get(), currentSpaceManagerProvider.get());
  }

  public static GetSpacesDrawerItemsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    return new GetSpacesDrawerItemsUseCase_Factory(ioDispatcherProvider, currentSpaceManagerProvider);
  }

  // Builds the use case directly from a dispatcher and a manager, with no providers involved.
  public static GetSpacesDrawerItemsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentSpaceManager currentSpaceManager) {
    return new GetSpacesDrawerItemsUseCase(ioDispatcher, currentSpaceManager);
  }
}
