/*
 * Holds two module classes for AttendeesListFragmentViewModel: BindsModule.binds() exposes it as a
 * ViewModel, and KeyModule.provide() always returns true. Private constructors block
 * instantiation.
 */
package com.sydato.attendees.vm;

import androidx.lifecycle.ViewModel;

public final class AttendeesListFragmentViewModel_HiltModules {
  private AttendeesListFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AttendeesListFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
