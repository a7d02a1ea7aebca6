/*
 * Declares two holders for SSOLoginViewModel: BindsModule, whose abstract binds maps the view
 * model to ViewModel, and KeyModule, whose provide returns true always.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class SSOLoginViewModel_HiltModules {
  private SSOLoginViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SSOLoginViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
