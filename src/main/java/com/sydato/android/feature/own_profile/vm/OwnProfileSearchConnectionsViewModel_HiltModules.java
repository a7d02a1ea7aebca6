/*
 * Groups two holder classes for OwnProfileSearchConnectionsViewModel: BindsModule's abstract
 * binds() exposes it as a plain ViewModel, and KeyModule.provide() always returns true; private
 * constructors block instantiation.
 */
package com.sydato.android.feature.own_profile.vm;

import androidx.lifecycle.ViewModel;

public final class OwnProfileSearchConnectionsViewModel_HiltModules {
  private OwnProfileSearchConnectionsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OwnProfileSearchConnectionsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
