/*
 * Holds two modules for InboxFragmentViewModel: BindsModule exposes it as a ViewModel and
 * KeyModule supplies a true flag, and private constructors stop either from being instantiated.
 */
package com.sydato.android.feature.inbox.vm;

import androidx.lifecycle.ViewModel;

public final class InboxFragmentViewModel_HiltModules {
  private InboxFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(InboxFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
