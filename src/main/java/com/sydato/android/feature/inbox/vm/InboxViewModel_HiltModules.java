/*
 * Pairs a BindsModule that exposes InboxViewModel as a ViewModel with a KeyModule whose provide
 * returns true; neither class can be instantiated.
 */
package com.sydato.android.feature.inbox.vm;

import androidx.lifecycle.ViewModel;

public final class InboxViewModel_HiltModules {
  private InboxViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InboxViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
