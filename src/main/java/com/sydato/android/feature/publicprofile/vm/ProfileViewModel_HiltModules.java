/*
 * Holds two nested modules for ProfileViewModel, each with a private constructor. BindsModule
 * exposes it as a ViewModel, and KeyModule's provide() returns true.
 */
package com.sydato.android.feature.publicprofile.vm;

import androidx.lifecycle.ViewModel;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProfileViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
