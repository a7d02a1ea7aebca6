/*
 * Holds two nested holders for AuthLandingViewModel: BindsModule exposes it as a plain ViewModel
 * through binds, and KeyModule's provide always returns true.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class AuthLandingViewModel_HiltModules {
  private AuthLandingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AuthLandingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
