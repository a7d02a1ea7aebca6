/*
 * Holds two Hilt module shells for SendConnectRequestViewModel: BindsModule exposes it as a
 * ViewModel, and KeyModule's provide returns true.
 */
package com.sydato.attendees.vm;

import androidx.lifecycle.ViewModel;

public final class SendConnectRequestViewModel_HiltModules {
  private SendConnectRequestViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Returns the same object typed as ViewModel.
     */
    public abstract ViewModel binds(SendConnectRequestViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
