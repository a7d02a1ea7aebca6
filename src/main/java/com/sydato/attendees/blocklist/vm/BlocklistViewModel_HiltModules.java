/*
 * Groups two nested modules for BlocklistViewModel: BindsModule declares binds, which maps a
 * BlocklistViewModel to the ViewModel type, and KeyModule.provide always returns true.
 */
package com.sydato.attendees.blocklist.vm;

import androidx.lifecycle.ViewModel;

public final class BlocklistViewModel_HiltModules {
  private BlocklistViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BlocklistViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
