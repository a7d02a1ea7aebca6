package com.sydato.android.feature.inbox.domain;

import N5.F_2;

import com.sydato.android.feature.inbox.data.InboxSharedPreferences;

import g3.d_2;

import javax.inject.Provider;

/**
 * Each get() yields a new GetIsFilteredByUnreadUseCase. Whether the InboxSharedPreferences
 * instance is shared is decided by its provider, not by this factory.
 */
public final class GetIsFilteredByUnreadUseCase_Factory implements d_2 {
  private final Provider<InboxSharedPreferences> sharedPrefsProvider;

  private final Provider<F_2> ioDispatcherProvider;

  public GetIsFilteredByUnreadUseCase_Factory(Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<F_2> ioDispatcherProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public GetIsFilteredByUnreadUseCase get() {
    return newInstance(sharedPrefsProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only stores the providers. None is called until get(), so a failing binding shows up there.
   */
  public static GetIsFilteredByUnreadUseCase_Factory create(
      Provider<InboxSharedPreferences> sharedPrefsProvider,
      Provider<F_2> ioDispatcherProvider) {
    return new GetIsFilteredByUnreadUseCase_Factory(sharedPrefsProvider, ioDispatcherProvider);
  }

  public static GetIsFilteredByUnreadUseCase newInstance(InboxSharedPreferences sharedPrefs,
      F_2 ioDispatcher) {
    return new GetIsFilteredByUnreadUseCase(sharedPrefs, ioDispatcher);
  }
}
