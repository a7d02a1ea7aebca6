/*
 * Builds AdHocSelectLocationViewModel instances for dependency injection. The factory holds one
 * provider for the location use case. Each get() pulls a use case from that provider and passes it
 * to newInstance, which calls the view model constructor.
 */
package com.sydato.android.schedule.adhoc.select_location.vm;

import com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdHocSelectLocationViewModel_Factory implements Factory {
  private final Provider<GetLocationsUseCase> getLocationsUseCaseProvider;

  public AdHocSelectLocationViewModel_Factory(
      Provider<GetLocationsUseCase> getLocationsUseCaseProvider) {
    this.getLocationsUseCaseProvider = getLocationsUseCaseProvider;
  }

  @Override
  public AdHocSelectLocationViewModel get() {
    // The provider is asked again on every call, so each view model gets whatever instance the
    // provider hands out at that moment.
    return newInstance(getLocationsUseCaseProvider.get());
  }

  public static AdHocSelectLocationViewModel_Factory create(
      Provider<GetLocationsUseCase> getLocationsUseCaseProvider) {
    return new AdHocSelectLocationViewModel_Factory(getLocationsUseCaseProvider);
  }

  public static AdHocSelectLocationViewModel newInstance(GetLocationsUseCase getLocationsUseCase) {
    return new AdHocSelectLocationViewModel(getLocationsUseCase);
  }
}
