/*
 * Holds two nested classes for Login2FAViewModel: BindsModule declares binds from the view model
 * to ViewModel, and KeyModule.provide returns true every time.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class Login2FAViewModel_HiltModules {
  private Login2FAViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(Login2FAViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
