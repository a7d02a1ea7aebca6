package com.sydato.android.feature.edit_settings.domain;

import dispatch.IoDispatcher2;

import inject.ProviderFactory;

import javax.inject.Provider;

/**
 * Builds a new DoesUserHaveGuidesThatRequireLoginUseCase on every get(); no instance is cached
 * here.
 */
public final class DoesUserHaveGuidesThatRequireLoginUseCase_Factory implements ProviderFactory {
  private final Provider<IoDispatcher2> mainDispatcherProvider;

  public DoesUserHaveGuidesThatRequireLoginUseCase_Factory(
      Provider<IoDispatcher2> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DoesUserHaveGuidesThatRequireLoginUseCase get() {
    // The dispatcher is fetched from the provider on each call, so whether it is shared depends on
    // how that provider is scoped.
    return newInstance(mainDispatcherProvider.get());
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase_Factory create(
      Provider<IoDispatcher2> mainDispatcherProvider) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase_Factory(mainDispatcherProvider);
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase newInstance(IoDispatcher2 mainDispatcher) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase(mainDispatcher);
  }
}
