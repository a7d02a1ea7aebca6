/*
 * Holds the Hilt binding of FindGuidesViewModel as a ViewModel and a key flag that always returns
 * true; neither class can be instantiated.
 */
package com.sydato.android.home.findguides.vm;

import androidx.lifecycle.ViewModel;

public final class FindGuidesViewModel_HiltModules {
  private FindGuidesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FindGuidesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
