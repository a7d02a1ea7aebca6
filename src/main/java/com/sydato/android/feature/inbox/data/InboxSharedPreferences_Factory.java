/*
 * Creates InboxSharedPreferences objects from an Android Context; the Context provider is kept
 * unchanged and read once per get() call, which passes its value to newInstance and returns a new
 * instance each time.
 */
package com.sydato.android.feature.inbox.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxSharedPreferences_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public InboxSharedPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static InboxSharedPreferences_Factory create(Provider<Context> contextProvider) {
    return new InboxSharedPreferences_Factory(contextProvider);
  }

  public static InboxSharedPreferences newInstance(Context context) {
    return new InboxSharedPreferences(context);
  }

  @Override
  public InboxSharedPreferences get() {
    return newInstance(contextProvider.get());
  }
}
