/*
 * Builds CheckSpaceForUpdateUseCase objects from a provider of an I/O CoroutineDispatcher and a
 * provider of SpacesRepo. Each get() call pulls fresh values from both providers and passes them
 * to newInstance, giving a new use case every time. create() is a static shortcut to the
 * constructor.
 */
package com.sydato.android.home.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.SpacesRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckSpaceForUpdateUseCase_Factory implements Factory<CheckSpaceForUpdateUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<SpacesRepo> spacesRepoProvider;

  public CheckSpaceForUpdateUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SpacesRepo> spacesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.spacesRepoProvider = spacesRepoProvider;
  }

  @Override
  public CheckSpaceForUpdateUseCase get() {
    // Both providers are queried on each call, so any scoping of the dispatcher or repo is up to
    // the providers.
    return newInstance(ioDispatcherProvider.get(), spacesRepoProvider.get());
  }

  public static CheckSpaceForUpdateUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<SpacesRepo> spacesRepoProvider) {
    return new CheckSpaceForUpdateUseCase_Factory(ioDispatcherProvider, spacesRepoProvider);
  }

  // Builds the use case straight from values, bypassing the providers.
  public static CheckSpaceForUpdateUseCase newInstance(CoroutineDispatcher ioDispatcher,
      SpacesRepo spacesRepo) {
    return new CheckSpaceForUpdateUseCase(ioDispatcher, spacesRepo);
  }
}
