/*
 * Supplies two holders for ResetPasswordViewModel: BindsModule's binds takes the view model and
 * yields a ViewModel, and KeyModule's provide always returns true.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ResetPasswordViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
