package com.sydato.android.feature.inbox.domain;

import N5.F_2;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

import g3.d_2;

import javax.inject.Provider;

/**
 * Takes the same two providers as GetIsFilteredByUnreadUseCase_Factory. A new
 * SetFilteredByUnreadUseCase is built per get().
 */
public final class SetFilteredByUnreadUseCase_Factory implements d_2 {
  private final Provider<InboxSharedPreferences> sharedPrefsProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public SetFilteredByUnreadUseCase_Factory(Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SetFilteredByUnreadUseCase get() {
    return newInstance(sharedPrefsProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Stores the providers without calling them, so a missing dependency fails only when get() runs.
   */
  public static SetFilteredByUnreadUseCase_Factory create(
      Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new SetFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  public static SetFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      F_2 ioDispatcher) {
    return new SetFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
