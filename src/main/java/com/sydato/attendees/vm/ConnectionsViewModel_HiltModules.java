/*
 * Holds two module classes for ConnectionsViewModel: BindsModule.binds() exposes it as a
 * ViewModel, and KeyModule.provide() always returns true. Private constructors block
 * instantiation.
 */
package com.sydato.attendees.vm;

import androidx.lifecycle.ViewModel;

public final class ConnectionsViewModel_HiltModules {
  private ConnectionsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ConnectionsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
