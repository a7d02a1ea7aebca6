/*
 * Declares two holders for CompleteProfileLoginViewModel: BindsModule, whose abstract binds maps
 * the view model to the ViewModel type, and KeyModule, whose provide always returns true.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class CompleteProfileLoginViewModel_HiltModules {
  private CompleteProfileLoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CompleteProfileLoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
