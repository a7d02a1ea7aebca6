/*
 * Builds SetFilteredByUnreadUseCase instances from the same InboxSharedPreferences and dispatcher
 * providers as the getter factory, so the reader and writer of the unread filter can share one
 * preferences binding.
 */
package com.sydato.android.feature.inbox.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetFilteredByUnreadUseCase_Factory implements Factory {
  private final Provider<InboxSharedPreferences> sharedPrefsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SetFilteredByUnreadUseCase_Factory(Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetFilteredByUnreadUseCase get() {
    // Resolves preferences and then the dispatcher on each call and passes them to newInstance;
    // the factory keeps no instance of its own.
    return newInstance(sharedPrefsProvider.get(), ioDispatcherProvider.get());
  }

  public static SetFilteredByUnreadUseCase_Factory create(
      Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SetFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path that skips the providers.
   */
  public static SetFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      CoroutineDispatcher ioDispatcher) {
    return new SetFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
