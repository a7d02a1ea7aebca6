/*
 * Keeps two holders for SignUpViewModel: BindsModule declares binds from the view model to the
 * ViewModel type, and KeyModule.provide returns true on every call.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class SignUpViewModel_HiltModules {
  private SignUpViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SignUpViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
