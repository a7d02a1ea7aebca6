/*
 * Holds two nested holders for ContainerViewModel, neither of which can be instantiated: an
 * abstract binding to ViewModel and a key provider that always returns true.
 */
package com.sydato.android.app.activity.guide.container.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ContainerViewModel_HiltModules {
  private ContainerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ContainerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
