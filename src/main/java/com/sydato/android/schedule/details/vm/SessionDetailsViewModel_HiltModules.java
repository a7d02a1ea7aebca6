/*
 * Holds two nested types for SessionDetailsViewModel: BindsModule declares an abstract method
 * typing the view model as a ViewModel, and KeyModule.provide always returns true.
 */
package com.sydato.android.schedule.details.vm;

import androidx.lifecycle.ViewModel;

public final class SessionDetailsViewModel_HiltModules {
  private SessionDetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SessionDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
