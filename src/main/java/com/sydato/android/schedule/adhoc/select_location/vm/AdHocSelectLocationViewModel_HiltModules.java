/*
 * Holds two nested types for the view model's injection setup: KeyModule.provide() returns true,
 * and BindsModule's abstract binds method exposes the view model as a ViewModel.
 */
package com.sydato.android.schedule.adhoc.select_location.vm;

import androidx.lifecycle.ViewModel;

public final class AdHocSelectLocationViewModel_HiltModules {
  private AdHocSelectLocationViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AdHocSelectLocationViewModel vm);
  }
}
