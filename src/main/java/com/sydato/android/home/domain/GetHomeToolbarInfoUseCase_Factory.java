/*
 * Builds GetHomeToolbarInfoUseCase objects from a Context provider and a CurrentSpaceManager
 * provider. Each get() call reads both providers and passes the values to newInstance, so every
 * call gives a new use case. create() wraps the two providers in a factory without reading them.
 */
package com.sydato.android.home.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.sydato.persistence.managers.CurrentSpaceManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetHomeToolbarInfoUseCase_Factory implements Factory<GetHomeToolbarInfoUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  public GetHomeToolbarInfoUseCase_Factory(Provider<Context> contextProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    this.contextProvider = contextProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
  }

  @Override
  public GetHomeToolbarInfoUseCase get() {
    // The Context comes first and the manager second, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), currentSpaceManagerProvider.get());
  }

  public static GetHomeToolbarInfoUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    return new GetHomeToolbarInfoUseCase_Factory(contextProvider, currentSpaceManagerProvider);
  }

  // Static, so a use case can be built from a Context and manager already in hand.
  public static GetHomeToolbarInfoUseCase newInstance(Context context,
      CurrentSpaceManager currentSpaceManager) {
    return new GetHomeToolbarInfoUseCase(context, currentSpaceManager);
  }
}
