/*
 * Groups two holders that cannot be instantiated: BindsModule declares an abstract binding of
 * SwitchSpacesViewModel to ViewModel, and KeyModule.provide always returns true.
 */
package com.sydato.android.home.switch_space.vm;

import androidx.lifecycle.ViewModel;

public final class SwitchSpacesViewModel_HiltModules {
  private SwitchSpacesViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(SwitchSpacesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {
      return true;
    }
  }
}
