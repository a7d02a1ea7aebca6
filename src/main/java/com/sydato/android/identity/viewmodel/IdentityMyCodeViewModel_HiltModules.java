/*
 * Groups the Hilt module shapes for IdentityMyCodeViewModel: BindsModule maps it to ViewModel, and
 * KeyModule's provide always returns true.
 */
package com.sydato.android.identity.viewmodel;

import androidx.lifecycle.ViewModel;

public final class IdentityMyCodeViewModel_HiltModules {
  private IdentityMyCodeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(IdentityMyCodeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
