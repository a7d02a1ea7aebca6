/*
 * Builds CheckWhyGuideAccessRevokedUseCase objects from a stored dispatcher provider and a
 * SpacesRepo provider. get() reads both providers on each call and passes the values to
 * newInstance, which can also be called directly with ready values. create() is the static way to
 * wrap the two providers.
 */
package com.sydato.android.home.guide_download.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.SpacesRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class CheckWhyGuideAccessRevokedUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider spacesRepoProvider;

  public CheckWhyGuideAccessRevokedUseCase_Factory(Provider ioDispatcherProvider,
      Provider spacesRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.spacesRepoProvider = spacesRepoProvider;
  }

  @Override
  public CheckWhyGuideAccessRevokedUseCase get() {
    // A new use case is made on every call. Whether its dispatcher and repo are shared between
    // calls depends only on what each provider returns.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (SpacesRepo) spacesRepoProvider.get());
  }

  public static CheckWhyGuideAccessRevokedUseCase_Factory create(
      Provider ioDispatcherProvider, Provider spacesRepoProvider) {
    return new CheckWhyGuideAccessRevokedUseCase_Factory(ioDispatcherProvider, spacesRepoProvider);
  }

  public static CheckWhyGuideAccessRevokedUseCase newInstance(CoroutineDispatcher ioDispatcher,
      SpacesRepo spacesRepo) {
    return new CheckWhyGuideAccessRevokedUseCase(ioDispatcher, spacesRepo);
  }
}
