/*
 * Offers two holders for MagicLinkViewModel: BindsModule, whose binds maps the view model onto
 * ViewModel, and KeyModule, whose provide always returns true.
 */
package com.sydato.android.auth.vm;

import androidx.lifecycle.ViewModel;

public final class MagicLinkViewModel_HiltModules {
  private MagicLinkViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MagicLinkViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
