/*
 * Registers SendConnectRequestViewModel with Hilt: BindsModule exposes it as a ViewModel,
 * KeyModule marks its key.
 */
package com.sydato.android.feature.attendee.vm;

import androidx.lifecycle.ViewModel;

public final class SendConnectRequestViewModel_HiltModules {
  private SendConnectRequestViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SendConnectRequestViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns true unconditionally.
     */
    public static boolean provide() {
      return true;
    }
  }
}
