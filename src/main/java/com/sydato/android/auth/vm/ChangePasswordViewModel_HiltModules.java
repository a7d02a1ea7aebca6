/*
 * Registers ChangePasswordViewModel through two holders: BindsModule declares binds, whose
 * signature takes the view model and yields a ViewModel, and KeyModule.provide always yields true.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class ChangePasswordViewModel_HiltModules {
  private ChangePasswordViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ChangePasswordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
