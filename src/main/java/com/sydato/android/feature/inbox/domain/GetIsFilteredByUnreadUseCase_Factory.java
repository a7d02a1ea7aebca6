/*
 * Builds GetIsFilteredByUnreadUseCase instances from an InboxSharedPreferences provider and a
 * dispatcher provider; create wraps the providers, get resolves them, and newInstance calls the
 * constructor.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIsFilteredByUnreadUseCase_Factory implements Factory {
  private final Provider<InboxSharedPreferences> sharedPrefsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public GetIsFilteredByUnreadUseCase_Factory(Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsFilteredByUnreadUseCase get() {
    // Both providers are resolved per call in argument order, preferences first and then
    // dispatcher, and each call returns a new use case object.
    return newInstance(sharedPrefsProvider.get(), ioDispatcherProvider.get());
  }

  public static GetIsFilteredByUnreadUseCase_Factory create(
      Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new GetIsFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  /**
   * Builds the use case straight from a preferences object and a dispatcher, with no providers
   * involved, for example in tests.
   */
  public static GetIsFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      CoroutineDispatcher ioDispatcher) {
    return new GetIsFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
