/*
 * Registers AttendeesActivityViewModel with Hilt: BindsModule exposes it as a ViewModel, KeyModule
 * marks its key.
 */
package com.sydato.android.feature.attendee.vm;

import androidx.lifecycle.ViewModel;

public final class AttendeesActivityViewModel_HiltModules {
  private AttendeesActivityViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AttendeesActivityViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true unconditionally; no decision is made here.
     */
    public static boolean provide() {
      return true;
    }
  }
}
