/*
 * Groups two nested holders for EmailVerificationViewModel: BindsModule declares it usable as a
 * ViewModel, and KeyModule.provide always returns true to its caller.
 */
package com.sydato.android.session_verification.vm;

import androidx.lifecycle.ViewModel;

public final class EmailVerificationViewModel_HiltModules {
  private EmailVerificationViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EmailVerificationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
