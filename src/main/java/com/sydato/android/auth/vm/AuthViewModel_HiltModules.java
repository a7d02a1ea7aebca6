/*
 * Pairs AuthViewModel with two holders: BindsModule's binds exposes it as a ViewModel, and
 * KeyModule's provide returns true unconditionally.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AuthViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
