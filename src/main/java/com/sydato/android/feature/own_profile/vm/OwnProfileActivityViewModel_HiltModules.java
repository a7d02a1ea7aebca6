/*
 * Groups two holder classes for OwnProfileActivityViewModel: BindsModule's abstract binds()
 * exposes it as a plain ViewModel, and KeyModule.provide() always returns true; private
 * constructors block instantiation of all three.
 */
package com.sydato.android.feature.own_profile.vm;

import androidx.lifecycle.ViewModel;

public final class OwnProfileActivityViewModel_HiltModules {
  private OwnProfileActivityViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OwnProfileActivityViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
