/*
 * Builds DoesUserHaveGuidesThatRequireLoginUseCase objects for Dagger. The factory keeps a
 * provider for the main dispatcher. Each get() call pulls a dispatcher from that provider and
 * hands it to newInstance, which calls the constructor.
 */
package com.sydato.android.feature.edit_settings.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoesUserHaveGuidesThatRequireLoginUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DoesUserHaveGuidesThatRequireLoginUseCase_Factory(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DoesUserHaveGuidesThatRequireLoginUseCase get() {
    // The provider is asked again on every call, and newInstance always constructs a new object,
    // so no use case is cached here.
    return newInstance(mainDispatcherProvider.get());
  }

  public static DoesUserHaveGuidesThatRequireLoginUseCase_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase_Factory(mainDispatcherProvider);
  }

  /**
   * Lets callers that already hold a dispatcher build the use case without any provider.
   */
  public static DoesUserHaveGuidesThatRequireLoginUseCase newInstance(CoroutineDispatcher mainDispatcher) {
    return new DoesUserHaveGuidesThatRequireLoginUseCase(mainDispatcher);
  }
}
