/*
 * Holders for MyGuidesViewModel: BindsModule's abstract binds returns it typed as ViewModel, and
 * KeyModule.provide always returns true. Neither holder can be instantiated.
 */
package com.sydato.android.home.myguides.vm;

import androidx.lifecycle.ViewModel;

public final class MyGuidesViewModel_HiltModules {
  private MyGuidesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MyGuidesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
