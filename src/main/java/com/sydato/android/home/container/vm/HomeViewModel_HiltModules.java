/*
 * Holds two nested holders for HomeViewModel: KeyModule, whose provide() returns true, and
 * BindsModule, which exposes HomeViewModel as a ViewModel.
 */
package com.sydato.android.home.container.vm;

import androidx.lifecycle.ViewModel;

public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(HomeViewModel vm);
  }
}
