/*
 * Wraps LoginViewModel in two holders: BindsModule's binds maps it to the ViewModel type, and
 * KeyModule's provide returns a constant true.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
