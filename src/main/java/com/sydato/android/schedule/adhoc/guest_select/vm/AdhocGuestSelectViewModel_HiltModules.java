/*
 * Groups two holders for AdhocGuestSelectViewModel: one binds it to the ViewModel type, the other
 * returns a constant flag.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm;

import androidx.lifecycle.ViewModel;

public final class AdhocGuestSelectViewModel_HiltModules {
  private AdhocGuestSelectViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, so it declares the view model as its ViewModel supertype and runs
     * nothing.
     */
    public abstract ViewModel binds(AdhocGuestSelectViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
