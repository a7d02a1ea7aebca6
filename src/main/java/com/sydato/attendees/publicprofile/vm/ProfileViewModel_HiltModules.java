/*
 * Holds two Hilt module classes for ProfileViewModel: BindsModule declares it as a ViewModel
 * binding, and KeyModule supplies a constant true flag.
 */
package com.sydato.attendees.publicprofile.vm;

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
